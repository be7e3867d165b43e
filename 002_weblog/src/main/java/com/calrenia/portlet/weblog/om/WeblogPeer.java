package com.calrenia.portlet.weblog.om;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;

/** Weblog peer object model
 */
public class WeblogPeer extends BaseWeblogPeer
{
    /** ページング対応の doSelect (page は 1 始まり)
     * @return List
     */
    public static List doSelectByPage(Criteria crit, int page, int size)
        throws TorqueException
        ,Exception {
        StringBuffer sqlBuf = new StringBuffer();
        sqlBuf.append("SELECT * ");
        sqlBuf.append(" FROM WEBLOG");
        if ( crit.getOrderByColumns().toString() != null && 
             !crit.getOrderByColumns().toString().equals("")) {
            sqlBuf.append(" order by " + crit.getOrderByColumns().toString());
        }
        sqlBuf.append(" ;");

        Connection con = Torque.getConnection("weblog");
        List pkList = new LinkedList();
        try {
            Statement stat = con.createStatement();
            try {
                ResultSet rs = stat.executeQuery(sqlBuf.toString());

                int i = 1;
                while (rs.next() && i <= (page * size) ) {
                    if (i > ((page - 1) * size)) {
                        pkList.add(rs.getString(1));
                    }
                    i++;
                }
                rs.close();
            } finally {
                stat.close();
            }
        } finally {
            Torque.closeConnection(con);
        }

        crit.andIn(BaseWeblogPeer.WEBLOG_ID,pkList);
        return BaseWeblogPeer.doSelect(crit);
    }
}
