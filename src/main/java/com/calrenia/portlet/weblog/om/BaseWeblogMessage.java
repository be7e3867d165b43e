package com.calrenia.portlet.weblog.om;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.torque.TorqueException;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.NumberKey;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.Transaction;

/**
 * You should not use this class directly.  It should not even be
 * extended all references should be to com.calrenia.portlet.weblog.om.WeblogMessage
 */
public abstract class BaseWeblogMessage extends BaseObject
{
	/** The Peer class */
	private static final com.calrenia.portlet.weblog.om.WeblogMessagePeer peer = new com.calrenia.portlet.weblog.om.WeblogMessagePeer();

	/** The value for the weblogMessageId field */
	private int weblogMessageId;

	/** The value for the weblogId field */
	private int weblogId;

	/** The value for the title field */
	private String title;

	/** The value for the message field */
	private String message;

	/** The value for the messageFormatType field */
	private String messageFormatType;

	/** The value for the postedDate field */
	private Date postedDate;

	/** The Weblog referenced by the weblog_id column - ManyToOne */
	private Weblog aWeblog;

	/**
	 * Get the WeblogMessageId
	 *
	 * @return int
	 */
	public int getWeblogMessageId()
	{
		return weblogMessageId;
	}

	/**
	 * Set the value of WeblogMessageId
	 *
	 * @param v new value
	 */
	public void setWeblogMessageId(int v)
	{
		if (this.weblogMessageId != v)
		{
			this.weblogMessageId = v;
			setModified(true);
		}

	}

	/**
	 * Get the WeblogId
	 *
	 * @return int
	 */
	public int getWeblogId()
	{
		return weblogId;
	}

	/**
	 * Set the value of WeblogId
	 *
	 * @param v new value
	 */
	public void setWeblogId(int v) throws TorqueException
	{
		if (this.weblogId != v)
		{
			this.weblogId = v;
			setModified(true);
		}

		// Drops the cached Weblog when its id no longer matches, so getWeblog fetches the right
		// one.
		if (aWeblog != null && !(aWeblog.getWeblogId() == v))
		{
			aWeblog = null;
		}

	}

	/**
	 * Get the Title
	 *
	 * @return String
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Set the value of Title
	 *
	 * @param v new value
	 */
	public void setTitle(String v)
	{
		if (!ObjectUtils.equals(this.title, v))
		{
			this.title = v;
			setModified(true);
		}

	}

	/**
	 * Get the Message
	 *
	 * @return String
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * Set the value of Message
	 *
	 * @param v new value
	 */
	public void setMessage(String v)
	{
		if (!ObjectUtils.equals(this.message, v))
		{
			this.message = v;
			setModified(true);
		}

	}

	/**
	 * Get the MessageFormatType
	 *
	 * @return String
	 */
	public String getMessageFormatType()
	{
		return messageFormatType;
	}

	/**
	 * Set the value of MessageFormatType
	 *
	 * @param v new value
	 */
	public void setMessageFormatType(String v)
	{
		if (!ObjectUtils.equals(this.messageFormatType, v))
		{
			this.messageFormatType = v;
			setModified(true);
		}

	}

	/**
	 * Get the PostedDate
	 *
	 * @return Date
	 */
	public Date getPostedDate()
	{
		return postedDate;
	}

	/**
	 * Set the value of PostedDate
	 *
	 * @param v new value
	 */
	public void setPostedDate(Date v)
	{
		if (!ObjectUtils.equals(this.postedDate, v))
		{
			this.postedDate = v;
			setModified(true);
		}

	}

	/**
	 * Declares an association between this object and a Weblog object
	 *
	 * @param v Weblog
	 * @throws TorqueException
	 */
	public void setWeblog(Weblog v) throws TorqueException
	{
		if (v == null)
		{
			// Clearing the association stores 0, which getWeblog treats as no weblog.
			setWeblogId(0);
		}
		else
		{
			setWeblogId(v.getWeblogId());
		}
		// Assigned after setWeblogId, which may have nulled aWeblog, so the given object is kept.
		aWeblog = v;

	}


	/**
	 * Returns the associated Weblog object.
	 * If it was not retrieved before, the object is retrieved from
	 * the database.
	 *
	 * @throws TorqueException
	 */
	public Weblog getWeblog() throws TorqueException
	{

		// Ids of 0 or below mean no reference: null is returned without querying. A fetched Weblog
		// is cached for later calls.
		if (aWeblog == null && (this.weblogId > 0))
		{
			aWeblog = BaseWeblogPeer.retrieveByPK(SimpleKey.keyFor(weblogId));
		}
		return aWeblog;
	}

	/**
	 * Method to set the foreign key of this object
	 * using the Weblog primary key.
	 */
	public void setWeblogKey(ObjectKey key) throws TorqueException
	{

		// The key must be a NumberKey, otherwise this throws ClassCastException.
		setWeblogId(((NumberKey) key).intValue());
	}


      private static List fieldNames = null;

    /**
     * Generate a list of field names.
     *
     * @return a list of field names
     */
    public static synchronized List getFieldNames()
    {
          // Built once on first request; synchronized so concurrent callers see a single list.
          if (fieldNames == null)
        {
            fieldNames = new ArrayList();
                      fieldNames.add("WeblogMessageId");
                        fieldNames.add("WeblogId");
                        fieldNames.add("Title");
                        fieldNames.add("Message");
                        fieldNames.add("MessageFormatType");
                        fieldNames.add("PostedDate");
                    // Unmodifiable because the same list is handed to every caller. Its order
                    // matches getByPosition.
                    fieldNames = Collections.unmodifiableList(fieldNames);
        }
        return fieldNames;
    }

    /**
     * This method is exposed for the convenience of dealing with an object
     * as a map.  It will take a string parameter representing the
     * name of the field and return the appropriate value from that
     * field.
     *
     * @param name name of the column
     *
     * @return Object value of that column
     */
    public Object getByName(String name)
    {
		// A null name throws NullPointerException; an unknown name returns null.
		if (name.equals("WeblogMessageId"))
		{
			return new Integer(getWeblogMessageId());
		}
		if (name.equals("WeblogId"))
		{
			return new Integer(getWeblogId());
		}
		if (name.equals("Title"))
		{
			return getTitle();
		}
		if (name.equals("Message"))
		{
			return getMessage();
		}
		if (name.equals("MessageFormatType"))
		{
			return getMessageFormatType();
		}
		if (name.equals("PostedDate"))
		{
			return getPostedDate();
		}
      return null;
    }

    /**
     * Exposed for the convenience of dealing with an object as a map.
     * It will take a string parameter representing the
     * name of the peer field and return the appropriate value.
     *
     * @param name name of the peer column
     *
     * @return Object value of that peer column
     */
    public Object getByPeerName(String name)
    {
		if (name.equals(BaseWeblogMessagePeer.WEBLOG_MESSAGE_ID))
		{
			return new Integer(getWeblogMessageId());
		}
		if (name.equals(BaseWeblogMessagePeer.WEBLOG_ID))
		{
			return new Integer(getWeblogId());
		}
		if (name.equals(BaseWeblogMessagePeer.TITLE))
		{
			return getTitle();
		}
		if (name.equals(BaseWeblogMessagePeer.MESSAGE))
		{
			return getMessage();
		}
		if (name.equals(BaseWeblogMessagePeer.MESSAGE_FORMAT_TYPE))
		{
			return getMessageFormatType();
		}
		if (name.equals(BaseWeblogMessagePeer.POSTED_DATE))
		{
			return getPostedDate();
		}
      return null;
    }

    /**
     * This method is exposed for the convenience of dealing with an object
     * as a map.  It will take a integer parameter representing the
     * column position of the field in the DB table and
     * return the appropriate value from that column.
     *
     * @param pos int position of the column in the table
     *
     * @return Object value of that column
     */
    public Object getByPosition(int pos)
    {
		// Positions follow getFieldNames, 0 to 5. Any other position returns null.
		if (pos == 0)
		{
			return new Integer(getWeblogMessageId());
		}
		if (pos == 1)
		{
			return new Integer(getWeblogId());
		}
		if (pos == 2)
		{
			return getTitle();
		}
		if (pos == 3)
		{
			return getMessage();
		}
		if (pos == 4)
		{
			return getMessageFormatType();
		}
		if (pos == 5)
		{
			return getPostedDate();
		}
      return null;
    }

	/**
	 * Stores the object in the database.  If the object is new,
	 * it inserts it; otherwise an update is performed.  All
	 * related objects are also updated in this method.
	 *
	 * @throws Exception
	 */
	public void save() throws Exception
	{
		save(BaseWeblogMessagePeer.getMapBuilder()
				.getDatabaseMap().getName());
	}

	/**
	 * Stores the object in the database.  If the object is new,
	 * it inserts it; otherwise an update is performed.  All
	 * related objects are also updated in this method.
	 *
	 * @param dbName
	 * @throws TorqueException
	 */
	public void save(String dbName) throws TorqueException
	{
		Connection con = null;
		try
		{
			// Saves inside its own transaction. On TorqueException it rolls back and rethrows.
			con = Transaction.begin(dbName);
			save(con);
			Transaction.commit(con);
		}
		catch (TorqueException e)
		{
			Transaction.safeRollback(con);
			throw e;
		}
	}

	private boolean alreadyInSave = false;
	/**
	 * Stores the object in the database.  If the object is new,
	 * it inserts it; otherwise an update is performed.  This method
	 * is meant to be used as part of a transaction, otherwise use
	 * the save() method and the connection details will be handled
	 * internally
	 *
	 * @throws TorqueException
	 */
	public void save(Connection con) throws TorqueException
	{
		// Guards against re-entering save for the same object. Only this row is written; no
		// related objects are saved from here.
		if (!alreadyInSave)
		{
			alreadyInSave = true;
				// If this object has been modified, then save it to the database.
			if (isModified())
			{
				// Inserted once, then marked not new so later saves update instead.
				if (isNew())
				{
					BaseWeblogMessagePeer.doInsert((WeblogMessage) this, con);
					setNew(false);
				}
				else
				{
					BaseWeblogMessagePeer.doUpdate((WeblogMessage) this, con);
				}
			}

			alreadyInSave = false;
		}
	}

	/**
	 * Set the PrimaryKey using ObjectKey.
	 *
	 * @param key The key to set.
	 */
	public void setPrimaryKey(ObjectKey key)
	{
		// The key must be a NumberKey, otherwise this throws ClassCastException.
		setWeblogMessageId(((NumberKey) key).intValue());
	}

	/**
	 * Set the PrimaryKey using a String.
	 *
	 * @param key The key to set.
	 */
	public void setPrimaryKey(String key)
	{
		// A non-numeric key throws NumberFormatException.
		setWeblogMessageId(Integer.parseInt(key));
	}

	/**
	 * returns an ObjectKey that contains the
	 * primary key columns.
	 *
	 * @return an ObjectKey
	 */
	public ObjectKey getPrimaryKey()
	{
		return SimpleKey.keyFor(getWeblogMessageId());
	}

	/**
	 * Makes a copy of this object.
	 * It creates a new object filling in the simple attributes.
	 */
	public WeblogMessage copy() throws TorqueException
	{
		return copyInto(new WeblogMessage());
	}

	protected WeblogMessage copyInto(WeblogMessage copyObj) throws TorqueException
	{
		copyObj.setWeblogMessageId(weblogMessageId);

		// The copy keeps the same weblog id, so it refers to the same weblog until reassigned
		// through setWeblog.
		copyObj.setWeblogId(weblogId);

		copyObj.setTitle(title);

		copyObj.setMessage(message);

		copyObj.setMessageFormatType(messageFormatType);

		// The same Date object is assigned, so the copy and the original share it.
		copyObj.setPostedDate(postedDate);


		// Reset to 0 after copying so saving the copy inserts a new row.
		copyObj.setWeblogMessageId(0);

		return copyObj;
	}

	/**
	 * returns a peer instance associated with this om.  Since Peer classes
	 * are not to have any instance attributes, this method returns the
	 * same instance for all member of this class. The method could therefore
	 * be static, but this would prevent one from overriding the behavior.
	 */
	public WeblogMessagePeer getPeer()
	{
		return peer;
	}
}
