/*
 * Registers the WEBLOG_MESSAGE table in the same "weblog" Torque database map as the WEBLOG table,
 * declaring an id-broker primary key, a WEBLOG_ID foreign key pointing at the WEBLOG table's
 * weblog_id column, and title, message, format-type and posted-date columns. getDatabaseMap
 * returns null until doBuild has run, and isBuilt reports which case holds.
 */
package com.calrenia.portlet.weblog.om.map;

import java.util.Date;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.map.DatabaseMap;
import org.apache.torque.map.MapBuilder;
import org.apache.torque.map.TableMap;

public class WeblogMessageMapBuilder implements MapBuilder {
    public static final String CLASS_NAME = "com.calrenia.portlet.weblog.om.map.WeblogMessageMapBuilder";

    public boolean isBuilt() {
        return (dbMap != null);
    }

    public DatabaseMap getDatabaseMap() {
        return this.dbMap;
    }

    public void doBuild() throws TorqueException {
        dbMap = Torque.getDatabaseMap("weblog");

        dbMap.addTable("WEBLOG_MESSAGE");
        TableMap tMap = dbMap.getTable("WEBLOG_MESSAGE");
        tMap.setPrimaryKeyMethod("idbroker");
        // The table's own name is the key the id broker uses to hand out this table's ids.
        tMap.setPrimaryKeyMethodInfo(tMap.getName());
        tMap.addPrimaryKey("WEBLOG_MESSAGE.WEBLOG_MESSAGE_ID", new Integer(0));
        tMap.addForeignKey("WEBLOG_MESSAGE.WEBLOG_ID", new Integer(0), "WEBLOG", "weblog_id");
        tMap.addColumn("WEBLOG_MESSAGE.TITLE", new String());
        tMap.addColumn("WEBLOG_MESSAGE.MESSAGE", new String());
        tMap.addColumn("WEBLOG_MESSAGE.MESSAGE_FORMAT_TYPE", new String());
        tMap.addColumn("WEBLOG_MESSAGE.POSTED_DATE", new Date());
    }

    private DatabaseMap dbMap = null;
}
