/*
 * Registers the WEBLOG table in the Torque database map named "weblog": doBuild fetches that map,
 * adds the table, sets id-broker key generation keyed by the table's name, and declares the
 * integer primary key and owner, year, month and day columns, each given a sample value that
 * stands for its Java type. isBuilt reports true once doBuild has stored the map.
 */
package com.calrenia.portlet.weblog.om.map;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;

public class WeblogMapBuilder implements MapBuilder {
    public static final String CLASS_NAME = "com.calrenia.portlet.weblog.om.map.WeblogMapBuilder";

    public boolean isBuilt() {
        return (dbMap != null);
    }

    public DatabaseMap getDatabaseMap() {
        return this.dbMap;
    }

    public void doBuild() throws TorqueException {
        dbMap = Torque.getDatabaseMap("weblog");

        dbMap.addTable("WEBLOG");
        TableMap tMap = dbMap.getTable("WEBLOG");
        tMap.setPrimaryKeyMethod("idbroker");
        tMap.setPrimaryKeyMethodInfo(tMap.getName());
        tMap.addPrimaryKey("WEBLOG.WEBLOG_ID", new Integer(0));
        tMap.addColumn("WEBLOG.OWNER", new String());
        tMap.addColumn("WEBLOG.YEAR", new Integer(0));
        tMap.addColumn("WEBLOG.MONTH", new Integer(0));
        tMap.addColumn("WEBLOG.DAY", new Integer(0));
    }

    /**
     * Stays null until doBuild runs, and that is the only thing isBuilt tests.
     */
    private DatabaseMap dbMap = null;
}
