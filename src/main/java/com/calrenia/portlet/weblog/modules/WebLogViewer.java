/*
 * Lists weblog days for display, filtered by owner and by any year, month or day given, one page
 * at a time. The constructor resolves the owner and reads the filter and paging values from the
 * request. selectMessageByDate builds the criteria and puts the matching rows into the context,
 * and putAll then publishes the current values along with any info or error messages. An
 * unspecified owner and zero date parts widen the search instead of defaulting to today.
 */
package com.calrenia.portlet.weblog.modules;

import com.calrenia.portlet.weblog.om.BaseWeblogPeer;
import com.calrenia.portlet.weblog.om.Weblog;
import com.calrenia.portlet.weblog.om.WeblogPeer;
import com.calrenia.portlet.weblog.util.WebLogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.jetspeed.om.security.JetspeedUser;
import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.ParameterParser;
import org.apache.turbine.util.RunData;
import org.apache.velocity.context.Context;

/**
 * For Whole User Resources
 */
public class WebLogViewer {
    
    /**
     * Prefix used on every Log.warn line this class writes.
     */
    private static String CLASS_NAME = "WebLogViewer";
    
    static String INVALID_YEAR = "Invalid year!";
    static String INVALID_MONTH = "Invalid month!";
    static String INVALID_DAY = "Invalid day!";
    
    private Context context;
    private RunData rundata;
    private ParameterParser params;
    
    private String userName;
    /**
     * When this is false, the query covers all owners even though userName holds the logged-in
     * user's name.
     */
    private boolean ownerChosen;
    private int year;
    private int month;
    private int day;
    /**
     * Page number, 1 by default.
     */
    private int page;
    /**
     * Rows per page, 10 by default.
     */
    private int size;
    
    // GUI Parameters
    private ArrayList infoList;
    private ArrayList errorList;
    
    /**
     * A non-null username fixes the owner; otherwise the request's USER_NAME is used, and then the
     * logged-in user.
     */
    public WebLogViewer(Context context, RunData rundata, String username) {
        
        this.context = context;
        this.rundata = rundata;
        this.params =  rundata.getParameters();
        
        this.infoList = new ArrayList();
        this.errorList = new ArrayList();
        
        if (username != null) {
            setUserName(username);
        } else {
            // The fallback casts the session user to JetspeedUser, so this path needs a Jetspeed
            // user on rundata.
            setUserName(params.getString(WebLogUtil.USER_NAME, ((JetspeedUser)rundata.getUser()).getUserName()));
        }
        // a portlet set up for one owner, or a request that names one, lists that owner's weblogs only
        this.ownerChosen = (username != null || params.getString(WebLogUtil.USER_NAME) != null);
        
        setYear(params.getInt(WebLogUtil.YEAR, 0));
        setMonth(params.getInt(WebLogUtil.MONTH, 0));
        setDay(params.getInt(WebLogUtil.DAY, 0));
        setPage(params.getInt(WebLogUtil.WEBLOG_PAGE, 1));
        setSize(params.getInt(WebLogUtil.WEBLOG_SIZE, 10));
    }
    
    /**
     * bind as the context
     */
    public void putAll() {
        
        if (getUserName() != null) {
            context.put(WebLogUtil.USER_NAME, this.getUserName());
        }
        
        context.put(WebLogUtil.YEAR, Integer.toString(getYear()));
        context.put(WebLogUtil.MONTH, Integer.toString(getMonth()));
        context.put(WebLogUtil.DAY, Integer.toString(getDay()));
        // Paging values go back to the template as strings, together with the date filter.
        context.put(WebLogUtil.WEBLOG_PAGE, Integer.toString(getPage()));
        context.put(WebLogUtil.WEBLOG_SIZE, Integer.toString(getSize()));
        
        if (!infoList.isEmpty()) {
            context.put(WebLogUtil.INFO_MESSAGE, infoList);
        }
        if (!errorList.isEmpty()) {
            context.put(WebLogUtil.ERROR_MESSAGE, errorList);
        }
    }
    
    /**
     * Each nonzero date part narrows the search: month 3 with day 0 and year 0 matches every March
     * day in any year.
     */
    public void selectMessageByDate() {
        
        Criteria crit = new Criteria();
        if (ownerChosen) {
            crit.add(BaseWeblogPeer.OWNER, getUserName());
        }
        if (getYear() != 0) {
            crit.add(BaseWeblogPeer.YEAR, getYear());
        }
        if (getMonth() != 0) {
            crit.add(BaseWeblogPeer.MONTH, getMonth());
        }
        if (getDay() != 0) {
            crit.add(BaseWeblogPeer.DAY, getDay());
        }
        
        List list;
        try {
            // The page and size pass straight to WeblogPeer.doSelectByPage, which applies the
            // paging.
            list = WeblogPeer.doSelectByPage(crit, getPage(), getSize());
        } catch (TorqueException torqueEx) {
            Log.warn(CLASS_NAME + ": selectMessageByDate: " + torqueEx.toString());
            addErrorMessage("Database Error.");
            return;
        } catch (Exception ex) {
            Log.warn(CLASS_NAME + ": selectMessageByDate: " + ex.toString());
            addErrorMessage("SQL Error.");
            return;
        }
        
        if (!list.isEmpty()) {
            Vector weblogs = new Vector();
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                Object item = iterator.next();
                if (item instanceof Weblog) {
                    // A row of any other type is logged and left out.
                    weblogs.add(item);
                } else {
                    Log.warn(CLASS_NAME + ": selectMessageByDate: "
                            + "Object is not Weblog!");
                }
            }
            
            context.put(WebLogUtil.WEBLOGS, weblogs);
        } else {
            // Unlike the editor's listing, an empty page adds an error message for the template.
            addErrorMessage("Cannot find messages.");
        }
    }
    
    public void setUserName(String value) {
        this.userName = value;
    }
    
    public String getUserName() {
        return this.userName;
    }
    
    public void setYear(int value) {
        this.year = value;
    }
    
    public void setMonth(int value) {
        this.month = value;
    }
    
    public void setDay(int value) {
        this.day = value;
    }
    
    public int getYear() {
        return this.year;
    }
    
    public int getMonth() {
        return this.month;
    }
    
    public int getDay() {
        return this.day;
    }
    
    private void addInfoMessage(String message) {
        infoList.add(message);
    }
    
    private void addErrorMessage(String message) {
        errorList.add(message);
    }
    
    public int getPage() {
        return this.page;
    }
    
    public int getSize() {
        return this.size;
    }
    
    public void setPage(int value) {
        this.page = value;
    }
    
    public void setSize(int value) {
        this.size = value;
    }
    
}
