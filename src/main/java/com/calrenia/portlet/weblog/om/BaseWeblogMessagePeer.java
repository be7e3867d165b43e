package com.calrenia.portlet.weblog.om;

import com.workingdogs.village.DataSetException;
import com.workingdogs.village.QueryDataSet;
import com.workingdogs.village.Record;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;
import org.apache.torque.om.ObjectKey;
import org.apache.torque.om.SimpleKey;
import org.apache.torque.util.BasePeer;
import org.apache.torque.util.Criteria;

/**
 * Torque peer for WEBLOG_MESSAGE in the "weblog" database. Every static operation takes either a
 * Criteria or a WeblogMessage, and each one has an overload that takes the caller's Connection.
 */
public abstract class BaseWeblogMessagePeer
    extends BasePeer
{
    /**
     * the default database name for this class
     */
    public static final String DATABASE_NAME = "weblog";

    /**
     * the table name for this class
     */
    public static final String TABLE_NAME = "WEBLOG_MESSAGE";

    /** the column name for the WEBLOG_MESSAGE_ID field */
    public static final String WEBLOG_MESSAGE_ID;
    /** the column name for the WEBLOG_ID field */
    public static final String WEBLOG_ID;
    /** the column name for the TITLE field */
    public static final String TITLE;
    /** the column name for the MESSAGE field */
    public static final String MESSAGE;
    /** the column name for the MESSAGE_FORMAT_TYPE field */
    public static final String MESSAGE_FORMAT_TYPE;
    /** the column name for the POSTED_DATE field */
    public static final String POSTED_DATE;

    /** The number of columns in the database, counting WEBLOG_MESSAGE.* */
    public static final int numColumns = 6;

    protected static final String CLASSNAME_DEFAULT = 
        "com.calrenia.portlet.weblog.om.WeblogMessage";
    protected static final Class CLASS_DEFAULT;

    static
    {
        WEBLOG_MESSAGE_ID = "WEBLOG_MESSAGE.WEBLOG_MESSAGE_ID";
        WEBLOG_ID = "WEBLOG_MESSAGE.WEBLOG_ID";
        TITLE = "WEBLOG_MESSAGE.TITLE";
        MESSAGE = "WEBLOG_MESSAGE.MESSAGE";
        MESSAGE_FORMAT_TYPE = "WEBLOG_MESSAGE.MESSAGE_FORMAT_TYPE";
        POSTED_DATE = "WEBLOG_MESSAGE.POSTED_DATE";
        // If Torque is already running, the table map is built now, and a failure is only logged.
        // Otherwise the builder name is registered so Torque builds it on startup.
        if (Torque.isInit()) 
        {
            try
            {
                getMapBuilder();
            }
            catch (Exception e)
            {
                category.error("Could not initialize Peer", e);
            }
        }
        else 
        {
            Torque.registerMapBuilder("com.calrenia.portlet.weblog.om.map.WeblogMessageMapBuilder");
        }
        // This is assigned last. getOMClass returns this value, so row2Object can create objects
        // only after this initializer has run.
        CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);
    }

    /**
     * Provides the map builder for the TableMap
     */
    public static MapBuilder getMapBuilder()
        throws TorqueException
    {
        return BasePeer.getMapBuilder("com.calrenia.portlet.weblog.om.map.WeblogMessageMapBuilder");
    }

    /**
     * Helper method which returns the class to be instantiated in resultSet2Objects
     * and other places.
     */
    public static Class getOMClass()
        throws TorqueException            
    {
        return CLASS_DEFAULT;
    }

    /**
     * Initialize a class. Essentially Class.forName. Used
     * so all exceptions can be consolidated rather than
     * having a try/catch block after each Class.forName.
     * @param className The class.
     */
    private static final Class initClass(final String className) 
    {
        Class c = null; // ensure c is always in a valid state.
        try 
        {
            c = Class.forName(className);
        } 
        catch (Throwable t) 
        {
            // This is a FATAL error.  The resulting exception cannot
            // be caught.  It should just propagate up into the
            // ServletContainter and fail.
            category.error(
                "A FATAL ERROR has occurred which should not"
                + " have happened under any circumstance.  Please notify"
                + " the Torque developers <torque-dev@db.apache.org>"
                + " and give as many details as possible (including the error"
                + " stack trace).", t);
            // Re-throw the original exception preserving the stack trace
            if (t instanceof Error) 
            {
                // An Error is rethrown, so it escapes the static initializer and the class fails
                // to load.
                throw ((Error) t.fillInStackTrace());
            }
        }
        return c;
    }

    /**
     * Converts the rows of a result set into objects.
     * @param results The result set.
     */
    public static List resultSet2Objects(ResultSet results)
        throws TorqueException
    {
        List rows;
        try 
        {
            QueryDataSet qds = null;
            try
            {
                // Closing in finally covers the case where reading fails. The records are already
                // copied into rows, so populateObjects still works after the close.
                qds = new QueryDataSet(results);
                rows = BasePeer.getSelectResults(qds);
            }
            finally
            {
                if (qds != null)
                {
                    qds.close();        
                }
            }
        }
        catch (SQLException e) 
        {
            // SQL and Village failures both reach the caller as TorqueException.
            throw new TorqueException(e);
        }
        catch (com.workingdogs.village.DataSetException e) 
        {
            throw new TorqueException(e);
        }
        return populateObjects(rows);
    }


    /**
     * Method for performing inserts.
     *
     * @param criteria A Criteria object containing values used to create the INSERT
     *         statement.  An ObjectKey
     *      is returned that includes the primary key assigned to the newly
     *         created row in the database.
     * @return the key assigned to the row that was created.
     * @exception TorqueException if an error occurs while communicating
     *         with the database.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws TorqueException
    {
        // A null connection makes the two-argument form call the BasePeer overload that takes no
        // connection.
        return doInsert(criteria, (Connection)null);
    }


    /**
     * Method for performing inserts.
     *
     * @param criteria A Criteria object containing values used to create the INSERT
     *         statement.  An ObjectKey
     *      is returned that includes the primary key assigned to the newly
     *         created row in the database.
     * @param con the connection to use
     * @return the key assigned to the row that was created.
     * @exception TorqueException if an error occurs while communicating
     *         with the database.
     */
    public static ObjectKey doInsert(Criteria criteria, Connection con)
        throws TorqueException
    {
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }
        if (con == null)
        {
            return BasePeer.doInsert(criteria);
        }
        else
        {
            return BasePeer.doInsert(criteria, con);
        }
    }


    /**
     * Add all the columns needed to create a new object.
     *
     * @param criteria object containing the columns to add.
     * @exception TorqueException if column names are undefined.
     */
    public static void addSelectColumns(Criteria criteria)
        throws TorqueException
    {
        criteria.addSelectColumn(WEBLOG_MESSAGE_ID);
        criteria.addSelectColumn(WEBLOG_ID);
        criteria.addSelectColumn(TITLE);
        criteria.addSelectColumn(MESSAGE);
        criteria.addSelectColumn(MESSAGE_FORMAT_TYPE);
        criteria.addSelectColumn(POSTED_DATE);
    }

    /**
     * Create a new object of type cls from a resultset row starting
     * from a specified offset. This is done so that you can select
     * other rows than just those needed
     * for this object. You may, for example, want to create two objects
     * from one row.
     * @param row the resultset row to read the columns from.
     * @param offset where to start reading the columns.
     * @param cls the type of object to create
     */
    public static WeblogMessage row2Object(
        Record row,
        int offset,
        Class cls)
        throws TorqueException
    {
        try
        {
            WeblogMessage obj = (WeblogMessage) cls.newInstance();
            populateObject(row, offset, obj);
            // The flags are cleared after populateObject. The loaded object then counts as
            // persisted and unchanged, whatever the setters recorded.
            obj.setModified(false);
            obj.setNew(false);
            return obj;
        }
        catch (InstantiationException e)
        {
            throw new TorqueException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new TorqueException(e);
        }
    }


    /**
     * Populates an object from a resultset row starting
     * from a specified offset.  This is done so that you can select
     * other rows than just those needed
     * for this object. You may, for example, want to create two objects
     * from one row.
     * @param row the resultset row to read the columns from.
     * @param offset where to start reading the columns.
     * @param obj the object to populate
     */
    public static void populateObject(
        Record row,
        int offset,
        WeblogMessage obj)
        throws TorqueException
    {
        try
        {
            // The positions must follow the order of addSelectColumns: key, weblog id, title,
            // message, format type, posted date.
            obj.setWeblogMessageId(row.getValue(offset + 0).asInt());
            obj.setWeblogId(row.getValue(offset + 1).asInt());
            obj.setTitle(row.getValue(offset + 2).asString());
            obj.setMessage(row.getValue(offset + 3).asString());
            obj.setMessageFormatType(row.getValue(offset + 4).asString());
            obj.setPostedDate(row.getValue(offset + 5).asUtilDate());

        }
        catch (DataSetException dse)
        {
            throw new TorqueException(dse);
        }
    }


    /**
     * Method to do selects.
     *
     *
     * @param criteria object used to create the SELECT statement.
     * @exception TorqueException Any exceptions caught during processing will be
     *         rethrown wrapped into a TorqueException.
     */
    public static List doSelect(Criteria criteria)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }

    /**
     * Method to do selects.
     *
     * @param criteria object used to create the SELECT statement.
     * @param con the connection to use
     * @exception TorqueException Any exceptions caught during processing will be
     *         rethrown wrapped into a TorqueException.
     */
    public static List doSelect(Criteria criteria, Connection con)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria, con));
    }

    /**
     * Grabs the raw Village records to be formed into objects.
     * @param criteria A Criteria object containing values used to create the SELECT
     * statement.
     * @return a SelectResults value
     * @exception TorqueException if an error occurs while communicating
     * with the database.
     */
    public static List doSelectVillageRecords(Criteria criteria)
        throws TorqueException
    {
        return doSelectVillageRecords(criteria, (Connection)null);
    }

    /**
     * Grabs the raw Village records to be formed into objects.
     * @param criteria A Criteria object containing values used to create the SELECT
     * statement.
     * @param con the connection to use
     * @return a SelectResults value
     * @exception TorqueException if an error occurs while communicating
     * with the database.
     */
    public static List doSelectVillageRecords(Criteria criteria, Connection con)
        throws TorqueException
    {
        // Default columns are added only when the caller selected none. Columns the caller chooses
        // must still follow the order populateObject reads, because populateObjects always starts
        // at position 1.
        if (criteria.getSelectColumns().size() == 0)
        {
            addSelectColumns(criteria);
        }

        // A criteria still on Torque's default database name is switched to "weblog". A criteria
        // naming any other database is left as it is.
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
            return BasePeer.doSelect(criteria);
        }
        else
        {
            return BasePeer.doSelect(criteria, con);
        }
    }

    /**
     * The returned List contains Objects of the same type as denoted
     * by getOMClass().
     * @param records the Village records to convert
     * @see #getOMClass()
     * @return the selected objects
     */
    public static List populateObjects(List records)
        throws TorqueException
    {
        List results = new ArrayList(records.size());
        // populate the object(s)
        for (int i = 0; i < records.size(); i++)
        {
            Record row = (Record) records.get(i);
            // Offset 1 is used because Village record positions start at 1.
            results.add(row2Object(row, 1, getOMClass()));
        }
        return results;
    }

    /**
     * Method to do updates.
     *
     * @param criteria object containing data that is used to create the UPDATE statement.
     * @exception TorqueException Any exceptions caught during processing will be
     *         rethrown wrapped into a TorqueException.
     */
    public static void doUpdate(Criteria criteria)
        throws TorqueException
    {
        doUpdate(criteria, (Connection)null);
    }

    /**
     * Method to do updates.
     *
     * @param criteria object containing data that is used to create the UPDATE statement.
     * @param con the connection to use
     * @exception TorqueException Any exceptions caught during processing will be
     *         rethrown wrapped into a TorqueException.
     */
    public static void doUpdate(Criteria criteria, Connection con)
        throws TorqueException
    {
        Criteria selectCriteria = new Criteria(DATABASE_NAME, 2);
        // The key is taken out of criteria and moved into selectCriteria. It becomes the WHERE
        // condition and is not written as a SET value. This call changes the caller's criteria.
        selectCriteria.put(WEBLOG_MESSAGE_ID, criteria.remove(WEBLOG_MESSAGE_ID));

        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
            BasePeer.doUpdate(selectCriteria, criteria);
        }
        else
        {
            BasePeer.doUpdate(selectCriteria, criteria, con);
        }
    }


    /**
     * Method to do deletes.
     *
     *
     * @param criteria object that is used to create the DELETE statement.
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doDelete(Criteria criteria)
        throws TorqueException
    {
        doDelete(criteria, (Connection)null);
    }

    /**
     * Method to do deletes.
     *
     * @param criteria object that is used to create the DELETE statement.
     * @param con the connection to use
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doDelete(Criteria criteria, Connection con)
        throws TorqueException
    {
        if (criteria.getDbName() == Torque.getDefaultDB())
        {
            criteria.setDbName(DATABASE_NAME);
        }

        if (con == null)
        {
            BasePeer.doDelete(criteria);
        }
        else
        {
            BasePeer.doDelete(criteria, con);
        }
    }

    /**
     * Method to do selects
     *
     *
     * @param obj object that is used to create the SELECT statement.
     * @return List of selected Objects
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static List doSelect(WeblogMessage obj)
        throws TorqueException
    {
        // Query by example: every field of obj becomes an equality condition, and the key is added
        // too when obj is not new.
        return doSelect(buildCriteria(obj));
    }


    /**
     * Method to do inserts
     *
     * @param obj object used to create the INSERT statement.
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doInsert(WeblogMessage obj)
        throws TorqueException
    {
        // The generated key is stored first, then the flags are cleared. After that the object
        // counts as persisted and unchanged.
        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
        obj.setModified(false);
    }


    /**
     * Method to do updates.
     *
     * @param obj object used to create the UPDATE statement.
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doUpdate(WeblogMessage obj)
        throws TorqueException
    {
        // buildCriteria adds the key only for objects that are not new. doUpdate(Criteria) uses
        // that key as the WHERE condition, so obj must already be persisted.
        doUpdate(buildCriteria(obj));
        obj.setModified(false);
    }


    /**
     * Method to do deletes.
     *
     *
     * @param obj object used to create the DELETE statement.
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doDelete(WeblogMessage obj)
        throws TorqueException
    {
        // The criteria holds every column of obj, so a row is deleted only if all its stored
        // values equal the object's fields.
        doDelete(buildCriteria(obj));
    }

    /**
     * Method to do inserts
     *
     * @param obj object used to create the INSERT statement.
     * @param con the connection to use
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doInsert(WeblogMessage obj, Connection con)
        throws TorqueException
    {
        obj.setPrimaryKey(doInsert(buildCriteria(obj), con));
        obj.setNew(false);
        obj.setModified(false);
    }


    /**
     * Method to do updates.
     *
     * @param obj object used to create the UPDATE statement.
     * @param con the connection to use
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doUpdate(WeblogMessage obj, Connection con)
        throws TorqueException
    {
        doUpdate(buildCriteria(obj), con);
        obj.setModified(false);
    }


    /**
     * Method to do deletes.
     *
     *
     * @param obj object used to create the DELETE statement.
     * @param con the connection to use
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doDelete(WeblogMessage obj, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(obj), con);
    }


    /**
     * Method to do deletes.
     * @param pk the primary key of the rows to delete
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doDelete(ObjectKey pk)
        throws TorqueException
    {
        doDelete(pk, (Connection) null);
    }


    /**
     * Method to do deletes.
     * @param pk the primary key of the rows to delete
     * @param con the connection to use
     * @exception TorqueException Any exceptions caught during processing will be
     * rethrown wrapped into a TorqueException
     */
    public static void doDelete(ObjectKey pk, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(pk), con);
    }


    /**
     * Builds a criteria which selects based on a primary key.
     * @param pk the primary key to base the criteria upon
     * @return a criteria object
     */
    public static Criteria buildCriteria(ObjectKey pk)
    {
        Criteria criteria = new Criteria();
        // No database name is set here. The do* methods switch a criteria with the default name to
        // "weblog".
        criteria.add(WEBLOG_MESSAGE_ID, pk);
        return criteria;
    }


    /**
     * Builds a criteria which can be used then to do delete, insert, select
     * on
     * the objects data. This is for single primary key objects.
     * @return a criteria object
     */
    public static Criteria buildCriteria(WeblogMessage obj)
    {
        // Every data column is added as an equality condition. When this criteria is used for a
        // select or a delete, the match is on all of these values, not on the key alone.
        Criteria criteria = new Criteria(DATABASE_NAME);
        // A new object has no key yet, so an insert leaves the key to be assigned on insert.
        // doInsert then stores the returned key on the object.
        if (!obj.isNew())
        {
            criteria.add(WEBLOG_MESSAGE_ID, obj.getWeblogMessageId());
        }
        criteria.add(WEBLOG_ID, obj.getWeblogId());
        criteria.add(TITLE, obj.getTitle());
        criteria.add(MESSAGE, obj.getMessage());
        criteria.add(MESSAGE_FORMAT_TYPE, obj.getMessageFormatType());
        criteria.add(POSTED_DATE, obj.getPostedDate());
        return criteria;
    }


    /**
     * Retrieve a single object by pk
     *
     * @param pk the primary key
     */
    public static WeblogMessage retrieveByPK(int pk)
        throws TorqueException
    {
        return retrieveByPK(SimpleKey.keyFor(pk));
    }

    /**
     * Retrieve a single object by pk
     *
     * @param pk the primary key
     */
    public static WeblogMessage retrieveByPK(ObjectKey pk)
        throws TorqueException
    {
        Connection db = null;
        WeblogMessage retVal = null;
        try
        {
            db = Torque.getConnection(DATABASE_NAME);
            retVal = retrieveByPK(pk, db);
        }
        finally
        {
            // The connection is closed in finally, so it is released even when the lookup throws.
            Torque.closeConnection(db);
        }
        return retVal;
    }

    /**
     * Retrieve a single object by pk
     *
     * @param pk the primary key
     * @param dbcon the connection to use
     */
    public static WeblogMessage retrieveByPK(ObjectKey pk, Connection dbcon)
        throws TorqueException
    {
        Criteria criteria = buildCriteria(pk);
        List v = doSelect(criteria, dbcon);
        // Zero rows and more than one row raise the same exception, so this method never returns
        // null.
        if (v.size() != 1)
        {
            throw new TorqueException("Failed to select one and only one row.");
        }
        else
        {
            return (WeblogMessage)v.get(0);
        }
    }

    /**
     * Retrieve a multiple objects by pk
     *
     * @param pks List of primary keys
     */
    public static List retrieveByPKs(List pks)
        throws TorqueException
    {
        Connection db = null;
        List retVal = null;
        try
        {
            db = Torque.getConnection(DATABASE_NAME);
            retVal = retrieveByPKs(pks, db);
        }
        finally
        {
            Torque.closeConnection(db);
        }
        return retVal;
    }

    /**
     * Retrieve a multiple objects by pk
     *
     * @param pks List of primary keys
     * @param dbcon the connection to use
     */
    public static List retrieveByPKs(List pks, Connection dbcon)
        throws TorqueException
    {
        List objs = null;
        // A null or empty key list returns an empty list without querying the database.
        if (pks == null || pks.size() == 0)
        {
            objs = new LinkedList();
        }
        else
        {
            Criteria criteria = new Criteria();
            // The results come back in database order, not in the order of pks. Keys with no
            // matching row are simply absent.
            criteria.addIn(WEBLOG_MESSAGE_ID, pks );
            objs = doSelect(criteria, dbcon);
        }
        return objs;
    }

    /**
     * Selects a List of WeblogMessage objects based on the Criteria passed and
     * additionally retrieves the related row(s) from WEBLOG and populates the
     * foreign object column weblog in each WeblogMessage.
     * The foreign objects are added to the list of objects associated
     * to the (grand)parent object.
     *
     * @param c The Criteria used to select the objects
     * @return List of selected objects.
     * @throws TorqueException
     */
    protected static List doSelectJoinWeblog( Criteria c )
        throws TorqueException
    {
        if (c.getDbName() == Torque.getDefaultDB())
        {
            c.setDbName(DATABASE_NAME);
        }

        // The message columns must be added before the weblog columns. Both row2Object calls below
        // read by position and depend on this order.
        addSelectColumns(c);
        // Village record positions start at 1. The six message columns therefore fill positions 1
        // to 6, and the weblog columns begin at numColumns + 1 = 7. This holds only if c has no
        // select columns of its own before this call.
        int offset = numColumns + 1;
        BaseWeblogPeer.addSelectColumns(c);

        // add join conditions
        c.addJoin(WEBLOG_ID, BaseWeblogPeer.WEBLOG_ID);

        List rows = BasePeer.doSelect(c);
        List results = new ArrayList();

        for (int i = 0; i < rows.size(); i++)
        {
            Record row = (Record)rows.get(i);
            Class omClass = getOMClass();
            WeblogMessage obj1 = row2Object(row, 1,omClass);
            omClass = BaseWeblogPeer.getOMClass();
            Weblog obj2 = BaseWeblogPeer.row2Object(row,offset,omClass);
            boolean newObject = true;
            // This scans the messages built so far. If an earlier message already holds a weblog
            // with the same primary key, this message is attached to that instance and obj2 is
            // dropped. Messages that share a weblog therefore end up on one Weblog object. The
            // cost grows with the square of the row count.
            for (int j = 0; j < results.size(); j++)
            {
                WeblogMessage temp_obj1 = (WeblogMessage)results.get(j);
                Weblog temp_obj2 = temp_obj1.getWeblog();
                if (temp_obj2.getPrimaryKey().equals(obj2.getPrimaryKey()))
                {
                    newObject = false;
                    temp_obj2.addWeblogMessage(obj1);
                    break;
                }
            }

            if (newObject)
            {
                // This is the first time this weblog key is seen, so its message list is started
                // fresh before the first message is added.
                obj2.initWeblogMessages();
                obj2.addWeblogMessage(obj1);
            }
            // Each row yields exactly one message in the result, in row order, whether or not its
            // weblog was new.
            results.add(obj1);
        }
        return results;
    }

    /**
     * Returns the TableMap related to this peer.
     * This method is not needed for general use but a specific application could have needs.
     * @return the TableMap for this peer
     * @throws TorqueException if {@link Torque#getDatabaseMap(String)} fails
     */
    protected static TableMap getTableMap()
        throws TorqueException
    {
        // This relies on the map from WeblogMessageMapBuilder having been built or registered in
        // the static initializer.
        return Torque.getDatabaseMap(DATABASE_NAME).getTable(TABLE_NAME);
    }

}
