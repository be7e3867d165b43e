/*
 * Pages through WEBLOG rows by running the criteria's conditions and ordering as a hand-built
 * prepared SQL query. doSelectByPage and hasNextPage build the same SELECT text: appendConditions
 * turns each criterion into a WHERE part and collects its values, the ORDER BY list is copied from
 * the criteria, and prepare binds those values in collected order. doSelectByPage keeps the first
 * column of the rows on the requested page and reloads them as Weblog objects through the
 * generated peer, restricted by an IN on WEBLOG_ID. hasNextPage only checks for rows past the
 * page. Pages are numbered from 1.
 */
package com.calrenia.portlet.weblog.om;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.torque.Torque;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;
import org.apache.turbine.util.Log;

public class WeblogPeer extends BaseWeblogPeer
{
	private static String CLASS_NAME = "WeblogPeer";
	
	/**
	 * Returns the Weblog objects on page number page, counted from 1, where each page holds size
	 * rows of the ordered query.
	 */
	public static List doSelectByPage(
			Criteria crit,
			int page,
			int size
			)throws TorqueException,Exception{
		
				StringBuffer sqlBuf = new StringBuffer();

		        sqlBuf.append("SELECT * ");
				sqlBuf.append(" FROM WEBLOG ");
				List params = appendConditions(crit, sqlBuf);
		        
		        // get the ordering
		        if ((crit.getOrderByColumns().toString() != null && 
		            !crit.getOrderByColumns().toString().equals("") )) {

		            // append on order by
		            sqlBuf.append(" order by ");
		            String[] order = crit.getOrderByColumns().toStringArray();
		            // Columns are joined with commas and none follows the last, so two columns
		            // give "A, B".
		            for (int i=0; i<order.length; i++) {
		                sqlBuf.append(order[i]);
		                if (order.length != i+1) {
		                    sqlBuf.append(", ");
		                }
		            }
		            
		        }
		        sqlBuf.append(" ;");
		        
		        Connection con = Torque.getConnection(DATABASE_NAME);
		        List pkList = new LinkedList();
		        PreparedStatement stat = null;
		        try{
			        stat = prepare(con, sqlBuf.toString(), params);
			        ResultSet rs = stat.executeQuery();
			        // collect the primary keys of the rows on the requested page
			        for(int i=1;rs.next() && i<=page*size; i++){
			        	// Rows are counted from 1, so page 2 with size 10 keeps rows 11 to 20, and
			        	// the loop stops after row 20 or at the end of the results.
			        	if(i>(page-1)*size){
			            // The first column is read as a string and taken as the key, because it is
			            // matched against WEBLOG_ID below.
			            pkList.add(rs.getString(1));
			        	}
			        }
			        rs.close();
		        }finally{
		        	try{
		        		// closing the statement closes its result set, also after an error
		        		if(stat != null) stat.close();
		        	}finally{
		        		Torque.closeConnection(con);
		        	}
		        }
		        // the page's keys go to a copy: the caller's criteria still select every page
		        crit = (Criteria) crit.clone();
		        // The IN clause on WEBLOG_ID limits the final select to the rows whose keys were
		        // collected for this page.
		        crit.andIn(BaseWeblogPeer.WEBLOG_ID, pkList);
		    	return BaseWeblogPeer.doSelect(crit);

	}
	
	/**
	 * Returns true when the query yields more than page*size rows; a TorqueException or
	 * SQLException is logged and gives false.
	 */
	public static boolean hasNextPage(
			Criteria crit,
			int page,
			int size
			){
		
				StringBuffer sqlBuf = new StringBuffer();
		        sqlBuf.append("SELECT * ");
				sqlBuf.append(" FROM WEBLOG ");
				List params = appendConditions(crit, sqlBuf);
		        
		        // get the ordering
		        if ((crit.getOrderByColumns().toString() != null && 
		            !crit.getOrderByColumns().toString().equals("") )) {

		            // append on order by
		            sqlBuf.append(" order by ");
		            String[] order = crit.getOrderByColumns().toStringArray();
		            for (int i=0; i<order.length; i++) {
		                sqlBuf.append(order[i]);
		                if (order.length != i+1) {
		                    sqlBuf.append(", ");
		                }
		            }
		            
		        }
		        sqlBuf.append(" ;");
		        
		        Connection con = null;
		        try{
			        con = Torque.getConnection(DATABASE_NAME);
			        PreparedStatement stat = prepare(con, sqlBuf.toString(), params);
			        ResultSet rs = stat.executeQuery();
			        int i = 1;
			        while(rs.next()){
			        	// a row beyond the requested page means there is a next page
			        	if(i>page*size){
			        		// With page 2 and size 10 this is reached on row 21, before the
			        		// remaining rows are read.
			        		stat.close();
			        		return true;
			        	}
			        	i++;
			        }
			        rs.close();
			        stat.close();
		        }catch(TorqueException e){
		            Log.warn(CLASS_NAME+": hasNextPage: "+e.toString());
		        }catch(SQLException e){
		            Log.warn(CLASS_NAME+": hasNextPage: "+e.toString());
		        }finally{
		        	Torque.closeConnection(con);
		        }
		    	// Reached when the rows run out within the page, or after a query error was
		    	// logged.
		    	return false;

	}

	/**
	 * Appends the conditions of the criteria as a WHERE clause with a
	 * parameter for each value, and returns the values.
	 */
	private static List appendConditions(Criteria crit, StringBuffer sqlBuf){
		List params = new LinkedList();
		String conjunction = " WHERE ";
		// The loop's update step switches the joiner to AND after the first key, so the first
		// condition follows WHERE and each later one follows AND.
		for(Iterator keys = crit.keySet().iterator(); keys.hasNext(); conjunction = " AND "){
			sqlBuf.append(conjunction);
			// Each criterion writes its SQL with placeholders and adds its values to params in the
			// same order.
			crit.getCriterion((String) keys.next()).appendPsTo(sqlBuf, params);
		}
		return params;
	}

	/**
	 * Binds params by position from 1, as JDBC numbers parameters, so the list order must match
	 * the placeholders in sql.
	 */
	private static PreparedStatement prepare(Connection con, String sql, List params) throws SQLException{
		PreparedStatement stat = con.prepareStatement(sql);
		for(int i=0; i<params.size(); i++){
			stat.setObject(i+1, params.get(i));
		}
		return stat;
	}

}
