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
 * An abstract base class for Peer class.
 *
 */
public abstract class BaseWeblogPeer extends BasePeer
{
    /** the default database name for this class */
    public static final String DATABASE_NAME = "weblog";

    /** the table name for this class */
    public static final String TABLE_NAME = "WEBLOG";

    /** A class that can be returned by this peer. */
    protected static final String CLASSNAME_DEFAULT =
        "com.calrenia.portlet.weblog.om.Weblog";

    /** A class that can be returned by this peer. */
    protected static final Class CLASS_DEFAULT;

    /** the column name for the WEBLOG_ID field */
    public static final String WEBLOG_ID;
    /** the column name for the OWNER field */
    public static final String OWNER;
    /** the column name for the YEAR field */
    public static final String YEAR;
    /** the column name for the MONTH field */
    public static final String MONTH;
    /** the column name for the DAY field */
    public static final String DAY;

    /** number of columns */
    public static final int numColumns = 5;


    /**
     * The column constants are assigned before the map builder and initClass run, because the rest
     * of the class reads them as soon as it is loaded.
     */
    static
    {
    // Initialize the column constants.
    WEBLOG_ID = "WEBLOG.WEBLOG_ID";
    OWNER = "WEBLOG.OWNER";
    YEAR = "WEBLOG.YEAR";
    MONTH = "WEBLOG.MONTH";
    DAY = "WEBLOG.DAY";

// Initialize the map builder now if Torque is running, otherwise
// register it so that Torque builds it on startup.
        if (Torque.isInit())
        {
            // If Torque is already running, the table map is built immediately, and a failure is
            // only logged, so class loading continues.
            try
            {
                getMapBuilder();
            }
            catch (Exception e)
            {
                BasePeer.category.error("Could not initialize Peer", e);
            }
        }
        else
        {
            Torque.registerMapBuilder("com.calrenia.portlet.weblog.om.map.WeblogMapBuilder");
        }

        // This is assigned last. getOMClass returns this value, and both populateObjects and the
        // join in BaseWeblogMessagePeer create Weblog objects from it.
        CLASS_DEFAULT = initClass(CLASSNAME_DEFAULT);
    }

    /**
     * Gets the map builder for this Peer class.
     * @return the map builder for this peer.
     * @throws TorqueException - if the map builder can't be
     * found or initialized.
     */
    public static MapBuilder getMapBuilder()
        throws TorqueException
    {
        return BasePeer.getMapBuilder(
            "com.calrenia.portlet.weblog.om.map.WeblogMapBuilder");
    }

    /**
     * Method to return a class, which resides in the MODEL layer of the
     * application, from a String representation of the class.
     * A return type of Class is used to avoid compile time errors.
     *
     * @param className Name of the class to initialize.
     */
    private static Class initClass(String className)
    {
        Class c = null;

        try
        {
            c = Class.forName(className);
        }
        catch (Throwable t)
        {
            BasePeer.category.error("A FATAL ERROR has occurred which " +
                "should not have happened under any circumstance.  " +
                "Please notify the Torque developers <torque-dev@db.apache.org> " +
                "and give as many details as possible (including the error stack trace).", t);
            if (t instanceof Error)
            {
                // An Error is rethrown, so it escapes the static initializer and the class fails
                // to load.
                throw (Error) t.fillInStackTrace();
            }
        }

        return c;
    }

    /**
     * Creates a List of Weblog Objects filled with data from a ResultSet.
     *
     * @param results ResultSet to process.
     * @return List of objects filled with data, if any.
     * @throws TorqueException if the ResultSet cannot be read
     * (e.g. it has been closed).
     */
    public static List resultSet2Objects(ResultSet results)
        throws TorqueException
    {
        try
        {
            QueryDataSet qds = null;
            List rows = null;

            try
            {
                // Closing in finally covers the case where reading fails. The records are already
                // copied into rows before the close.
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

            // The rows are converted inside the try, after the data set is closed.
            return populateObjects(rows);
        }
        catch (SQLException e)
        {
            throw new TorqueException(e);
        }
        catch (DataSetException e)
        {
            throw new TorqueException(e);
        }
    }

    /**
     * Inserts a row into the table WEBLOG.
     *
     * @param criteria The insert criteria
     * @return The new primary key
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static ObjectKey doInsert(Criteria criteria)
        throws TorqueException
    {
        return doInsert(criteria, (Connection) null);
    }


    /**
     * Inserts a row into the table WEBLOG.
     *
     * @param criteria The insert criteria
     * @param con a DB connection to use
     * @return The new primary key
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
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
            // A null connection makes the two-argument form call the BasePeer overload that takes
            // no connection.
            return BasePeer.doInsert(criteria);
        }
        else
        {
            return BasePeer.doInsert(criteria, con);
        }
    }

    /**
     * Adds all the columns of the table WEBLOG to the select columns.
     *
     * @param criteria object containing the columns to add.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static void addSelectColumns(Criteria criteria)
        throws TorqueException
    {
        criteria.addSelectColumn(WEBLOG_ID);
        criteria.addSelectColumn(OWNER);
        criteria.addSelectColumn(YEAR);
        criteria.addSelectColumn(MONTH);
        criteria.addSelectColumn(DAY);
    }

    /**
     * Row2Object method to be used by reflection for retrieving data
     * returned in large numbers from storedprocs or other sources.
     *
     * @param row Record which contains intact Weblog Object.
     * @param offset An int with the offset on the column to start
     *        with. 1 is the default (0 is only used for
     *        <code>ID_TABLE_ID</code>).
     * @param cls the class to instantiate.
     * @return A descendant of this class filled with data from the Record.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static Weblog row2Object(Record row, int offset, Class cls)
        throws TorqueException
    {
        try
        {
            Weblog obj = (Weblog) cls.newInstance();
            populateObject(row, offset, obj);
            obj.setModified(false);
            // The flags are cleared after populateObject. The loaded object then counts as
            // persisted and unchanged, whatever the setters recorded.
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
     * Populates the Weblog Object with data from
     * the  <code>offset</code>
     * column in the Record.
     *
     * @param row source record
     * @param offset an int with the offset on the column to start
     *        with. 1 is the default.
     * @param obj the object to populate.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static void populateObject(
        Record row, int offset, Weblog obj)
        throws TorqueException
    {
        try
        {
            // The positions must follow the order of addSelectColumns: id, owner, year, month,
            // day. BaseWeblogMessagePeer also reads these five from a joined row starting at
            // position 7.
            obj.setWeblogId(row.getValue(offset + 0).asInt());
            obj.setOwner(row.getValue(offset + 1).asString());
            obj.setYear(row.getValue(offset + 2).asInt());
            obj.setMonth(row.getValue(offset + 3).asInt());
            obj.setDay(row.getValue(offset + 4).asInt());
        }
        catch (DataSetException e)
        {
            throw new TorqueException(e);
        }
    }
    /**
     * selects a collection of Weblog objects pre-filled with their
     * Village rows.
     *
     * @param criteria A Criteria object containing the query conditions.
     * @return List of selected Objects
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static List doSelect(Criteria criteria) throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria));
    }
    /**
     * selects a collection of Weblog objects pre-filled with their
     * Village rows.
     *
     * @param criteria A Criteria object containing the query conditions.
     * @param con the connection to use
     * @return List of selected Objects
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static List doSelect(Criteria criteria, Connection con)
        throws TorqueException
    {
        return populateObjects(doSelectVillageRecords(criteria, con));
    }

    /**
     * This is the two-argument form with no connection. It returns raw Village records, one per
     * row, without turning them into objects.
     */
    public static List doSelectVillageRecords(Criteria criteria)
        throws TorqueException
    {
        return doSelectVillageRecords(criteria, (Connection) null);
    }

    /**
     * Selects several records from the database.
     *
     * @param criteria A Criteria object containing the query conditions.
     * @param con a database connection to use when querying the db
     * @return List of selected Record objects
     * @throws TorqueException Any exceptions caught during processing will be
     *         rethrown wrapped into a TorqueException.
     */
    public static List doSelectVillageRecords(Criteria criteria, Connection con)
        throws TorqueException
    {
        // Default columns are added only when the caller selected none. Columns the caller chooses
        // must still follow the order populateObject reads.
        if (criteria.getSelectColumns().size() == 0)
        {
        addSelectColumns(criteria);
        }

        // BasePeer returns a List of Value (Village) arrays. The array
        // order follows the order columns were placed in the Select clause.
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
     * Creates a List of objects from a Village List of Records.
     *
     * @param records The List of Records to convert to Weblog Objects.
     * @return A list of objects filled with data from records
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
            results.add(row2Object(row, 1,
                getOMClass()));
        }
        return results;
    }


    /**
     * The class that the Peer will make instances of.
     *
     * If the BO is abstract then you must implement this method
     * in the BO.
     */
    public static Class getOMClass()
        throws TorqueException
    {
	    return CLASS_DEFAULT;
	}

    /**
     * Method to do updates.
     *
     * @param criteria Object containing values to update.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static void doUpdate(Criteria criteria)
        throws TorqueException
    {
        doUpdate(criteria, (Connection) null);
    }

    /**
     * Method to do updates.
     *
     * @param criteria Object containing values to update.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static void doUpdate(Criteria criteria, Connection con)
        throws TorqueException
    {
            Criteria selectCriteria = new
                Criteria(DATABASE_NAME, 2);
            // The key is taken out of criteria and moved into selectCriteria. It becomes the WHERE
            // condition and is not written as a SET value. This call changes the caller's
            // criteria.
            selectCriteria.put(WEBLOG_ID, criteria.remove(WEBLOG_ID));

        // A criteria still on Torque's default database name is switched to "weblog". A criteria
        // naming any other database is left as it is.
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
     * @param criteria Object with keys that specify rows to delete.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
     */
    public static void doDelete(Criteria criteria)
        throws TorqueException
    {
      doDelete(criteria, (Connection) null);
    }

    /**
     * Method to do deletes.
     *
     * @param criteria Object with keys that specify rows to delete.
     * @throws TorqueException Any exceptions caught during processing will be
     *      rethrown wrapped into a TorqueException.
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
     * Method for selecting objects.
     *
     * @param obj the object to use for retrieving data from database.
     * @return List The objects satisfying the query condition.
     * @throws TorqueException if a database access error occurs.
     */
    public static List doSelect(Weblog obj)
        throws TorqueException
    {
        // Query by example: every field of obj becomes an equality condition, and the key is added
        // too when obj is not new.
        return doSelect(buildCriteria(obj));
    }

    /**
     * Method for creating objects, which are inserted to the database.
     *
     * @param obj Data object for which new database row has to be inserted.
     * @throws TorqueException if a database access error occurs.
     */
    public static void doInsert(Weblog obj)
        throws TorqueException
    {
        // The generated key is stored first, then the flags are cleared. After that the object
        // counts as persisted and unchanged.
        obj.setPrimaryKey(doInsert(buildCriteria(obj)));
        obj.setNew(false);
        obj.setModified(false);
    }

    /**
     * Method for updating objects.
     *
     * @param obj Data object for which all columns in the database
     *      row are replaced by the object's data.
     * @throws TorqueException if a database access error occurs.
     */
    public static void doUpdate(Weblog obj)
        throws TorqueException
    {
        // buildCriteria adds the key only for objects that are not new. doUpdate(Criteria) uses
        // that key as the WHERE condition, so obj must already be persisted.
        doUpdate(buildCriteria(obj));
        obj.setModified(false);
     }

    /**
     * Method to delete objects.
     *
     * @param obj Object whose key specifies the row to be deleted.
     * @throws TorqueException if a database access error occurs.
     */
    public static void doDelete(Weblog obj)
        throws TorqueException
    {
        // The criteria holds every column of obj, so a row is deleted only if all its stored
        // values equal the object's fields.
        doDelete(buildCriteria(obj));
    }

    /**
     * Method for creating objects, which are inserted to the database.
     *
     * @param obj Data object for which new database row has to be inserted.
     * @throws TorqueException if a database access error occurs.
     */
    public static void doInsert(Weblog obj, Connection con)
        throws TorqueException
    {
        obj.setPrimaryKey(doInsert(buildCriteria(obj), con));
        obj.setNew(false);
        obj.setModified(false);
    }

    /**
     * Method for updating objects.
     *
     * @param obj Data object for which all columns in the database
     *      row are replaced by the object's data.
     * @throws TorqueException if a database access error occurs.
     */
    public static void doUpdate(Weblog obj, Connection con)
        throws TorqueException
    {
        doUpdate(buildCriteria(obj), con);
        obj.setModified(false);
     }

    /**
     * Method to delete objects.
     *
     * @param obj Object whose key specifies the row to be deleted.
     * @throws TorqueException if a database access error occurs.
     */
    public static void doDelete(Weblog obj, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(obj), con);
    }


    /**
     * Method to delete objects.
     *
     * @param pk primary key of objects to be deleted.
     * @throws TorqueException if a database access error occurs.
     */
    public static void doDelete(ObjectKey pk)
        throws TorqueException
    {
        doDelete(pk, (Connection) null);
    }

    /**
     * Method to delete objects.
     *
     * @param pk primary key of objects to be deleted.
     * @throws TorqueException if a database access error occurs.
     */
    public static void doDelete(ObjectKey pk, Connection con)
        throws TorqueException
    {
        doDelete(buildCriteria(pk), con);
    }

    /**
     * Builds a where clause for an SQL expression.
     *
     * @param pk the primary key to select on.
     * @return Criteria for selecting on the specified objects' primarykey.
     */
    public static Criteria buildCriteria(ObjectKey pk)
    {
        // No database name is set here. The do* methods switch a criteria with the default name to
        // "weblog".
        Criteria criteria = new Criteria();
        criteria.add(WEBLOG_ID, pk);
        return criteria;
    }

    /**
     * Builds a where clause for an SQL expression.
     *
     * @param obj The object to base the query on.
     * @return Criteria for selecting on the specified objects' primarykey.
     */
    public static Criteria buildCriteria(Weblog obj)
    {
        // Every data column is added as an equality condition. A select or delete built from this
        // criteria therefore matches on owner, year, month and day as well as the key.
        Criteria criteria = new Criteria(DATABASE_NAME);
        // A new object has no key yet, so an insert leaves the key to be assigned on insert.
        // doInsert then stores the returned key on the object.
        if (!obj.isNew())
        {
            criteria.add(WEBLOG_ID, obj.getWeblogId());
        }
        criteria.add(OWNER, obj.getOwner());
        criteria.add(YEAR, obj.getYear());
        criteria.add(MONTH, obj.getMonth());
        criteria.add(DAY, obj.getDay());
        return criteria;
    }

    /**
     * Selects the row from the DB implied by the pk and populates
     * the object with the row data.
     *
     * @param pk int which is the pk of the table.
     * @throws TorqueException if there is an error in the query
     * or no matching row was found.
     */
    public static Weblog retrieveByPK(int pk)
        throws TorqueException
    {
      return retrieveByPK(SimpleKey.keyFor(pk));

    }

    /**
     * Selects the row from the DB implied by the pk and populates
     * the object with the row data.
     *
     * @param pk ObjectKey that contains a single primary key (either a
     * is a SimpleKey) which is the pk of the table.
     * @throws TorqueException if there is an error in the query
     * or no matching row was found.
     */
    public static Weblog retrieveByPK(ObjectKey pk)
        throws TorqueException
    {
        Connection db = null;
        Weblog retVal = null;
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
     * Selects the row from the DB implied by the pk and populates
     * the object with the row data.
     *
     * @param pk ObjectKey that contains a single primary key (either a
     * is a SimpleKey) which is the pk of the table.
     * @throws TorqueException if there is an error in the query
     * or no matching row was found.
     */
    public static Weblog retrieveByPK(ObjectKey pk, Connection con)
        throws TorqueException
    {
        Criteria criteria = buildCriteria(pk);
        List v = doSelect(criteria, con);
        // Zero rows and more than one row raise the same exception, so this method never returns
        // null.
        if (v.size() != 1)
        {
            // we either got no results, or more than one
            throw new TorqueException("Failed to select one and only one row.");
        }
        else
        {
          return (Weblog) v.get(0);

         }
    }

    /**
     * Selects a collection of Weblog objects pre-filled with
     * their Village Records.
     *
     * @param pks List containing all the pk that will be used
     * to retrieve Objects.
     * @return List containing objects pre-filled with
     * Records.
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
     * Selects a collection of Weblog objects pre-filled with
     * their Village Records.
     *
     * @param pks List containing all the pk that will be used
     * to retrieve pre-filled Objects.
     * @return List containing objects pre-filled with Village Records.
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
            criteria.addIn(WEBLOG_ID, pks);
            objs = doSelect(criteria, dbcon);
        }
        return objs;
    }


    /**
     * the TableMap related to this object.
     */
    protected static TableMap getTableMap() throws TorqueException
    {
        // This relies on the map from WeblogMapBuilder having been built or registered in the
        // static initializer.
        return Torque.getDatabaseMap(DATABASE_NAME)
                           .getTable(TABLE_NAME);
    }
}
