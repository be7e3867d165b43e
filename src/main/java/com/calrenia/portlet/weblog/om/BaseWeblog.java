package com.calrenia.portlet.weblog.om;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.ObjectUtils;
import org.apache.torque.TorqueException;
import org.apache.torque.om.BaseObject;
import org.apache.torque.om.NumberKey;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.Criteria;
import org.apache.torque.util.Transaction;

/**
 * You should not use this class directly.  It should not even be
 * extended all references should be to com.calrenia.portlet.weblog.om.Weblog
 */
public abstract class BaseWeblog extends BaseObject
{
	/** The Peer class */
	private static final com.calrenia.portlet.weblog.om.WeblogPeer peer = new com.calrenia.portlet.weblog.om.WeblogPeer();

	/** The value for the weblogId field */
	private int weblogId;

	/** The value for the owner field */
	private String owner;

	/** The value for the year field */
	private int year;

	/** The value for the month field */
	private int month;

	/** The value for the day field */
	private int day;

	/** Collection to store aggregation of collWeblogMessages */
	protected List collWeblogMessages;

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
		// The row is marked modified only when the value actually changes.
		if (this.weblogId != v)
		{
			this.weblogId = v;
			setModified(true);
		}


		// Runs even when the id is unchanged, keeping loaded messages' foreign keys equal to this
		// id. Messages not yet loaded are untouched.
		if (collWeblogMessages != null)
		{
			for (int i = 0; i < collWeblogMessages.size(); i++)
			{
				((WeblogMessage) collWeblogMessages.get(i))
					.setWeblogId(v);
			}
		}
	}

	/**
	 * Get the Owner
	 *
	 * @return String
	 */
	public String getOwner()
	{
		return owner;
	}

	/**
	 * Set the value of Owner
	 *
	 * @param v new value
	 */
	public void setOwner(String v)
	{
		// ObjectUtils.equals treats two nulls as equal, so setting null over null leaves the
		// object unmodified.
		if (!ObjectUtils.equals(this.owner, v))
		{
			this.owner = v;
			setModified(true);
		}

	}

	/**
	 * Get the Year
	 *
	 * @return int
	 */
	public int getYear()
	{
		return year;
	}

	/**
	 * Set the value of Year
	 *
	 * @param v new value
	 */
	public void setYear(int v)
	{
		if (this.year != v)
		{
			this.year = v;
			setModified(true);
		}

	}

	/**
	 * Get the Month
	 *
	 * @return int
	 */
	public int getMonth()
	{
		return month;
	}

	/**
	 * Set the value of Month
	 *
	 * @param v new value
	 */
	public void setMonth(int v)
	{
		if (this.month != v)
		{
			this.month = v;
			setModified(true);
		}

	}

	/**
	 * Get the Day
	 *
	 * @return int
	 */
	public int getDay()
	{
		return day;
	}

	/**
	 * Set the value of Day
	 *
	 * @param v new value
	 */
	public void setDay(int v)
	{
		if (this.day != v)
		{
			this.day = v;
			setModified(true);
		}

	}

	protected void initWeblogMessages()
	{
		if (collWeblogMessages == null)
		{
			collWeblogMessages = new ArrayList();
		}
	}

	/**
	 * Method called to associate a WeblogMessage object to this object
	 * through the WeblogMessage foreign key attribute
	 *
	 * @param l WeblogMessage
	 * @throws TorqueException
	 */
	public void addWeblogMessage(WeblogMessage l) throws TorqueException
	{
		// getWeblogMessages may query the database first. setWeblog then copies this weblog's id
		// into the message's foreign key.
		getWeblogMessages().add(l);
		l.setWeblog((Weblog) this);
	}

	private Criteria lastWeblogMessagesCriteria = null;

	/**
	 * If this collection has already been initialized, returns
	 * the collection. Otherwise returns the results of
	 * getWeblogMessages(new Criteria())
	 *
	 * @throws TorqueException
	 */
	public List getWeblogMessages() throws TorqueException
	{
		if (collWeblogMessages == null)
		{
			// The 10 is only the Criteria's initial capacity, not a row limit.
			collWeblogMessages = getWeblogMessages(new Criteria(10));
		}
		return collWeblogMessages;
	}

	/**
	 * If this collection has already been initialized with
	 * an identical criteria, it returns the collection.
	 * Otherwise if this Weblog has previously
	 * been saved, it will retrieve related WeblogMessages from storage.
	 * If this Weblog is new, it will return
	 * an empty collection or the current collection, the criteria
	 * is ignored on a new object.
	 *
	 * @throws TorqueException
	 */
	public List getWeblogMessages(Criteria criteria) throws TorqueException
	{
		// On first load a new object gets an empty list without querying, while a saved one loads
		// its messages by weblog id.
		if (collWeblogMessages == null)
		{
			if (isNew())
			{
				collWeblogMessages = new ArrayList();
			}
			else
			{
				criteria.add(BaseWeblogMessagePeer.WEBLOG_ID, getWeblogId() );
				collWeblogMessages = BaseWeblogMessagePeer.doSelect(criteria);
			}
		}
		else
		{
			// criteria has no effect for a new object
			if (!isNew())
			{
				// The caller's Criteria is modified: the weblog id condition is added to it.
				criteria.add(BaseWeblogMessagePeer.WEBLOG_ID,
				getWeblogId());
				// the following code is to determine if a new query is
				// called for.  If the criteria is the same as the last
				// one, just return the collection.


				if (!lastWeblogMessagesCriteria.equals(criteria))
				{
					// Requeries only when the criteria differs from the last call. An equal
					// criteria returns the cached list, even if rows changed since.
					collWeblogMessages = BaseWeblogMessagePeer.doSelect(criteria);
				}
			}
		}
		// Remembered even for new objects, so the next call compares against it.
		lastWeblogMessagesCriteria = criteria;

		return collWeblogMessages;
	}

	/**
	 * If this collection has already been initialized, returns
	 * the collection. Otherwise returns the results of
	 * getWeblogMessages(new Criteria(),con) Note that
	 * the Criteria that is used may not be correct, so it is
	 * recommended that the alternative with a Criteria as a parameter
	 * is used.
	 *
	 * @throws TorqueException
	 */
	public List getWeblogMessages(Connection con) throws TorqueException
	{
		if (collWeblogMessages == null)
		{
			collWeblogMessages = getWeblogMessages(new Criteria(10), con);
		}
		return collWeblogMessages;
	}

	/**
	 * If this collection has already been initialized with
	 * an identical criteria, it returns the collection.
	 * Otherwise if this Weblog has previously
	 * been saved, it will retrieve related WeblogMessages from storage.
	 * If this Weblog is new, it will return
	 * an empty collection or the current collection , the criteria
	 * is ignored on a new object.
	 *
	 * @throws TorqueException
	 */
	public List getWeblogMessages(Criteria criteria, Connection con)
		throws TorqueException
	{
		if (collWeblogMessages == null)
		{
			if (isNew())
			{
				collWeblogMessages = new ArrayList();
			}
			else
			{
				criteria.add(BaseWeblogMessagePeer.WEBLOG_ID, getWeblogId() );
				collWeblogMessages = BaseWeblogMessagePeer.doSelect(criteria, con);
			}
		}
		else
		{
			// criteria has no effect for a new object
			if (!isNew())
			{
				criteria.add(BaseWeblogMessagePeer.WEBLOG_ID,
						getWeblogId());
				// the following code is to determine if a new query is
				// called for.  If the criteria is the same as the last
				// one, just return the collection.

				if (!lastWeblogMessagesCriteria.equals(criteria))
				{
					collWeblogMessages = BaseWeblogMessagePeer.doSelect(criteria, con);
				}
			}
		}
		lastWeblogMessagesCriteria = criteria;

		return collWeblogMessages;
	}

	/**
	 * If this collection has already been initialized with
	 * an identical criteria, it returns the collection.
	 * Otherwise if this Weblog is new,
	 * will return an empty list.  If this
	 * Weblog has previously
	 * been saved, it will retrieve related WeblogMessages from storage,
	 * joined with their Weblog.
	 *
	 * @throws TorqueException
	 */
	protected List getWeblogMessagesJoinWeblog(Criteria criteria)
		throws TorqueException
	{
		if (collWeblogMessages == null)
		{
			if (isNew())
			{
				collWeblogMessages = new ArrayList();
			}
			else
			{
				criteria.add(BaseWeblogMessagePeer.WEBLOG_ID, getWeblogId() );
				collWeblogMessages = WeblogMessagePeer.doSelectJoinWeblog(criteria);
			}
		}
		else
		{
			// the following code is to determine if a new query is
			// called for.  If the criteria is the same as the last
			// one, just return the collection.
			criteria.add(BaseWeblogMessagePeer.WEBLOG_ID, getWeblogId());
			if (!lastWeblogMessagesCriteria.equals(criteria))
			{
				collWeblogMessages = WeblogMessagePeer.doSelectJoinWeblog(criteria);
			}
		}
		lastWeblogMessagesCriteria = criteria;

		return collWeblogMessages;
	}


      /**
       * Built once on first request; synchronized so concurrent callers see a single list.
       */
      private static List fieldNames = null;

    /**
     * Generate a list of field names.
     *
     * @return a list of field names
     */
    public static synchronized List getFieldNames()
    {
          if (fieldNames == null)
        {
            fieldNames = new ArrayList();
                      fieldNames.add("WeblogId");
                        fieldNames.add("Owner");
                        fieldNames.add("Year");
                        fieldNames.add("Month");
                        fieldNames.add("Day");
                    // Wrapped unmodifiable because the same list is handed to every caller. Its
                    // order matches getByPosition.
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
		if (name.equals("WeblogId"))
		{
			return new Integer(getWeblogId());
		}
		if (name.equals("Owner"))
		{
			return getOwner();
		}
		if (name.equals("Year"))
		{
			return new Integer(getYear());
		}
		if (name.equals("Month"))
		{
			return new Integer(getMonth());
		}
		if (name.equals("Day"))
		{
			return new Integer(getDay());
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
		if (name.equals(BaseWeblogPeer.WEBLOG_ID))
		{
			return new Integer(getWeblogId());
		}
		if (name.equals(BaseWeblogPeer.OWNER))
		{
			return getOwner();
		}
		if (name.equals(BaseWeblogPeer.YEAR))
		{
			return new Integer(getYear());
		}
		if (name.equals(BaseWeblogPeer.MONTH))
		{
			return new Integer(getMonth());
		}
		if (name.equals(BaseWeblogPeer.DAY))
		{
			return new Integer(getDay());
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
		// Positions follow the order of getFieldNames, 0 to 4. Any other position returns null.
		if (pos == 0)
		{
			return new Integer(getWeblogId());
		}
		if (pos == 1)
		{
			return getOwner();
		}
		if (pos == 2)
		{
			return new Integer(getYear());
		}
		if (pos == 3)
		{
			return new Integer(getMonth());
		}
		if (pos == 4)
		{
			return new Integer(getDay());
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
		save(BaseWeblogPeer.getMapBuilder()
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
			// The whole save, including messages, runs in one transaction. On TorqueException it
			// rolls back and rethrows.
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
		// Guards against re-entering save for the same object while it is already saving.
		if (!alreadyInSave)
		{
			alreadyInSave = true;
						if (isModified())
			{
				// A new object is inserted once and then marked not new, so later saves update.
				if (isNew())
				{
					BaseWeblogPeer.doInsert((Weblog) this, con);
					setNew(false);
				}
				else
				{
					BaseWeblogPeer.doUpdate((Weblog) this, con);
				}
			}


				// Loaded messages are saved even when this weblog itself was unmodified. Unloaded
				// ones are skipped.
				if (collWeblogMessages != null)
				{
					for (int i = 0; i < collWeblogMessages.size(); i++)
					{
						((WeblogMessage) collWeblogMessages.get(i)).save(con);
					}
				}
			alreadyInSave = false;
		}
	}

	/**
	 * Set the PrimaryKey using ObjectKey.
	 *
	 * @param key The key to set.
	 * @throws TorqueException
	 */
	public void setPrimaryKey(ObjectKey key) throws TorqueException
	{
		// The key must be a NumberKey, otherwise this throws ClassCastException.
		setWeblogId(((NumberKey) key).intValue());
	}

	/**
	 * Set the PrimaryKey using a String.
	 *
	 * @param key The key to set.
	 * @throws TorqueException
	 */
	public void setPrimaryKey(String key) throws TorqueException
	{
		// A non-numeric key throws NumberFormatException.
		setWeblogId(Integer.parseInt(key));
	}

	/**
	 * returns an ObjectKey that contains the
	 * primary key columns.
	 *
	 * @return an ObjectKey
	 */
	public ObjectKey getPrimaryKey()
	{
		return SimpleKey.keyFor(getWeblogId());
	}

	/**
	 * Makes a copy of this object.
	 * It creates a new object filling in the simple attributes.
	 * It then fills all the association collections and sets the
	 * related objects to isNew=true.
	 */
	public Weblog copy() throws TorqueException
	{
		return copyInto(new Weblog());
	}

	protected Weblog copyInto(Weblog copyObj) throws TorqueException
	{
		copyObj.setWeblogId(weblogId);

		copyObj.setOwner(owner);

		copyObj.setYear(year);

		copyObj.setMonth(month);

		copyObj.setDay(day);


		// Reset to 0 after copying so the copy is saved as a new row rather than overwriting this
		// one.
		copyObj.setWeblogId(0);

		// Loads this weblog's messages if needed. Each copy is attached through addWeblogMessage,
		// which points it at the new weblog.
		List v = getWeblogMessages();
		for (int i = 0; i < v.size(); i++)
		{
			WeblogMessage obj = (WeblogMessage) v.get(i);

			copyObj.addWeblogMessage(obj.copy());
		}

		return copyObj;
	}

	/**
	 * returns a peer instance associated with this om.  Since Peer classes
	 * are not to have any instance attributes, this method returns the
	 * same instance for all member of this class. The method could therefore
	 * be static, but this would prevent one from overriding the behavior.
	 */
	public WeblogPeer getPeer()
	{
		return peer;
	}
}
