/*
 * Runs one request's changes to the current user's own weblog entries. The constructor reads the
 * date, title, body, format and message id from the request parameters. The action methods then
 * select, add, edit or delete message rows through Torque criteria that are limited to that owner.
 * Each action records outcomes for the user in infoList or errorList instead of throwing. putAll
 * copies the owner, the date and any non-empty lists into the Velocity context, so call it after
 * the action, since selectWeblogMessage may change the date fields. Edit and delete look the
 * message up under the owner's name, so an id that belongs to another owner is not found.
 */
package com.calrenia.portlet.weblog.modules;

import com.calrenia.portlet.weblog.om.BaseWeblogMessagePeer;
import com.calrenia.portlet.weblog.om.BaseWeblogPeer;
import com.calrenia.portlet.weblog.om.Weblog;
import com.calrenia.portlet.weblog.om.WeblogMessage;
import com.calrenia.portlet.weblog.om.WeblogMessagePeer;
import com.calrenia.portlet.weblog.util.WebLogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.torque.TorqueException;
import org.apache.torque.util.Criteria;
import org.apache.turbine.util.Log;
import org.apache.turbine.util.ParameterParser;
import org.apache.turbine.util.RunData;
import org.apache.velocity.context.Context;

public class WebLogEditor {
    
    /**
     * Prefix used on every Log.warn line this class writes.
     */
    private static String CLASS_NAME = "WebLogEditor";
    
    static String INVALID_YEAR = "Invalid year!";
    static String INVALID_MONTH = "Invalid month!";
    static String INVALID_DAY = "Invalid day!";
    
    private Context context;
    private RunData rundata;
    /**
     * Taken once from rundata; every request value below is read from it.
     */
    private ParameterParser params;
    
    private String userName;
    private int year;
    private int month;
    private int day;
    private String title;
    private String message;
    private String formatType;
    
    /**
     * Selects the row for edit and delete; it is 0 when the request carries no id.
     */
    private int weblogMessageId;
    
    // GUI Parameters
    private ArrayList infoList;
    /**
     * Filled by the action methods in call order, and published by putAll only when it has
     * entries.
     */
    private ArrayList errorList;
    
    /**
     * A missing numeric parameter becomes 0 and a missing string becomes null; the methods below
     * treat 0 date parts and null strings as absent.
     */
    public WebLogEditor(Context context, RunData rundata, String username) {
        
        this.context = context;
        this.rundata = rundata;
        this.params =  rundata.getParameters();
        
        this.infoList = new ArrayList();
        this.errorList = new ArrayList();
        
        // The owner comes from the caller, not from the request, so every owner filter in this
        // class uses it.
        setUserName(username);
        
        setYear(params.getInt(WebLogUtil.YEAR, 0));
        setMonth(params.getInt(WebLogUtil.MONTH, 0));
        setDay(params.getInt(WebLogUtil.DAY, 0));
        
        setTitle(params.getString(WebLogUtil.TITLE, null));
        setMessage(params.getString(WebLogUtil.MESSAGE, null));
        setFormatType(params.getString(WebLogUtil.FORMATTYPE, null));
        
        setWeblogMessageId(params.getInt(WebLogUtil.WEBLOGMESSAGEID, 0));
        
    }

    /**
     * bind as the context
     */
    public void putAll() {
        
        // When the name is null, the key is left out, so the template does not see a USER_NAME
        // value.
        if (getUserName() != null) {
            context.put(WebLogUtil.USER_NAME, this.getUserName());
        }
        
        // Written as strings; after selectWeblogMessage these show the date it filled in, not the
        // request's date.
        context.put(WebLogUtil.YEAR, Integer.toString(getYear()));
        context.put(WebLogUtil.MONTH, Integer.toString(getMonth()));
        context.put(WebLogUtil.DAY, Integer.toString(getDay()));
        
        if (!infoList.isEmpty()) {
            context.put(WebLogUtil.INFO_MESSAGE, infoList);
        }
        if (!errorList.isEmpty()) {
            context.put(WebLogUtil.ERROR_MESSAGE, errorList);
        }
    }
    
    /**
     * Lists the owner's messages for one day, oldest posting first, and falls back to today when
     * the date is incomplete.
     */
    public void selectWeblogMessage() {
        
        Calendar cal = Calendar.getInstance();
        // If any part is 0, all three are replaced, not just the missing one: year and month given
        // with day 0 shows today, not that month.
        if (getYear() == 0 || getMonth() == 0 || getDay() == 0) {
            setYear(cal.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so January is 0 and is stored here as 1.
            setMonth(cal.get(Calendar.MONTH) + 1);
            setDay(cal.get(Calendar.DATE));
        }
        
        Criteria crit = new Criteria();
        // These are weblog columns, so the query goes through the join with the weblog table.
        crit.add(BaseWeblogPeer.OWNER, getUserName());
        crit.add(BaseWeblogPeer.YEAR, getYear());
        crit.add(BaseWeblogPeer.MONTH, getMonth());
        crit.add(BaseWeblogPeer.DAY, getDay());
        
        //Ascending order
        crit.addAscendingOrderByColumn(BaseWeblogMessagePeer.POSTED_DATE);
        
        List list = null;
        try {
            list = WeblogMessagePeer.doSelectJoinWeblog(crit);
            // An empty result leaves WEBLOG_MESSAGES unset and adds no error, so the template must
            // handle the missing key.
            if (!list.isEmpty()) {
                Vector weblogMessages = new Vector();
                for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                    Object item = iterator.next();
                    // A row of any other type is logged and left out instead of failing the whole
                    // list.
                    if (item instanceof WeblogMessage) {
                        weblogMessages.add(item);
                    } else {
                        Log.warn(CLASS_NAME + ": selectWeblogMessage: " + "Object is not WeblogMessage!");
                    }
                }
                
                //Add to Context
                context.put(WebLogUtil.WEBLOG_MESSAGES, weblogMessages);
            }
        } catch (TorqueException te) {
            Log.warn(CLASS_NAME + ": selectWeblogMessage: " + te.toString());
            addErrorMessage("Search Error on WEBLOG_MESSAGE table.");
        }
    }
    
    /**
     * Posts a message under the owner's weblog for the requested day, and creates that weblog
     * first if none exists.
     */
    public void addWeblogMessage() {
        
        // Search same date & owner
        Criteria crit = new Criteria();
        crit.add(BaseWeblogPeer.OWNER, getUserName());
        crit.add(BaseWeblogPeer.YEAR, getYear());
        crit.add(BaseWeblogPeer.MONTH, getMonth());
        crit.add(BaseWeblogPeer.DAY, getDay());
        
        List list;
        try {
            // Any database failure here stops the action before anything is written.
            list = BaseWeblogPeer.doSelect(crit);
        } catch (TorqueException e) {
            Log.warn(CLASS_NAME + ": addWeblogMessage: " + e.toString());
            addErrorMessage("Search Error on WEBLOG table.");
            return;
        }
        
        // Only the first matching weblog is used, so the new message attaches to it even if
        // several rows match.
        if (!list.isEmpty() && list.get(0) instanceof Weblog) {
            //Add Comment
            Weblog wlog = (Weblog)list.get(0);
            // Create a weblog_message
            //
            Calendar cal = Calendar.getInstance();
            try {
                // Create a Comment
                WeblogMessage dMessage = new WeblogMessage();
                dMessage.setWeblogId(wlog.getWeblogId());
                if (getTitle() != null) {
                    dMessage.setTitle(getTitle());
                } else {
                    // A null title is stored as an empty string; the body below follows the same
                    // rule.
                    dMessage.setTitle("");
                }
                if (getMessage() != null) {
                    dMessage.setMessage(getMessage());
                } else {
                    dMessage.setMessage("");
                }
                // A missing format falls back to WebLogUtil.PLAIN.
                dMessage.setMessageFormatType(getFormatType() == null ? WebLogUtil.PLAIN : getFormatType());
                // The posted time is the server clock at save time, independent of the year, month
                // and day fields.
                dMessage.setPostedDate(cal.getTime());
                dMessage.save();
                
                addInfoMessage("Added New Message.");
            } catch (Exception esave) {
                Log.warn(CLASS_NAME + ": addWeblogMessage: " + esave.toString());
                addErrorMessage("Cannot add the message.");
            }
            
        } else {
            // Create New Weblog & Message
            //
            Calendar cal = Calendar.getInstance();
            try {
                // Create a Weblog
                Weblog wlog = new Weblog();
                wlog.setOwner(getUserName());
                wlog.setYear(getYear());
                wlog.setMonth(getMonth());
                wlog.setDay(getDay());
                // The weblog is saved before the message so that its id can be read at the next
                // step and used as the message's weblog id.
                wlog.save();
                
                // Create a Comment
                WeblogMessage dMessage = new WeblogMessage();
                dMessage.setWeblogId(wlog.getWeblogId());
                if (getTitle() != null) {
                    dMessage.setTitle(getTitle());
                } else {
                    dMessage.setTitle("");
                }
                if (getMessage() != null) {
                    dMessage.setMessage(getMessage());
                } else {
                    dMessage.setMessage("");
                }
                dMessage.setMessageFormatType(getFormatType() == null ? WebLogUtil.PLAIN : getFormatType());
                dMessage.setPostedDate(cal.getTime());
                dMessage.save();
                
                addInfoMessage("Created New Message.");
            } catch (Exception esave) {
                Log.warn(CLASS_NAME + ": addWeblogMessage: " + esave.toString());
                addErrorMessage("Creation Error.");
            }
        }
    }
    
    /**
     * Replaces the title, body and format of one message owned by the user; the posted date is
     * left as it was.
     */
    public void editWeblogMessage() {
        
        // Search same message & owner
        Criteria crit = new Criteria();
        crit.add(BaseWeblogPeer.OWNER, getUserName());
        // Filtering by both owner and id means another user's message id gives an empty result.
        crit.add(BaseWeblogMessagePeer.WEBLOG_MESSAGE_ID, getWeblogMessageId());
        
        List list;
        try {
            list = WeblogMessagePeer.doSelectJoinWeblog(crit);
        } catch (TorqueException e) {
            Log.warn(CLASS_NAME + ": editWeblogMessage: " + e.toString());
            addErrorMessage("Search Error on WEBLOG_MESSAGE table.");
            return;
        }
        
        // Only the first row is examined; an empty result reports the message as not found.
        if (!list.isEmpty() && list.get(0) instanceof WeblogMessage) {
            WeblogMessage dMessage = (WeblogMessage) list.get(0);
            // The returned row must carry the requested id; a row with any other id is reported as
            // the wrong user.
            if (dMessage.getWeblogMessageId() == getWeblogMessageId()) {
                // Edit the message
                dMessage.setTitle(getTitle() != null ? getTitle() : "");
                // Null fields become empty strings here as well, so an edit without a body clears
                // the stored text.
                dMessage.setMessage(getMessage() != null ? getMessage() : "");
                dMessage.setMessageFormatType(getFormatType() == null ? WebLogUtil.PLAIN : getFormatType());
                try {
                    dMessage.save();
                    addInfoMessage("Updated message.");
                } catch (Exception e) {
                    Log.warn(CLASS_NAME + ": editWeblogMessage: " + e.toString());
                    addErrorMessage("Cannot update item.");
                }
            } else {
                addErrorMessage("Wrong user. Check your username.");
            }
        } else {
            addErrorMessage("Cannot find the target message.");
        }
    }
    
    /**
     * Deletes one message after the same owner-and-id lookup that editWeblogMessage uses.
     */
    public void deleteWeblogMessage() {
        // Search same message & owner
        Criteria crit = new Criteria();
        crit.add(BaseWeblogPeer.OWNER, getUserName());
        crit.add(BaseWeblogMessagePeer.WEBLOG_MESSAGE_ID, getWeblogMessageId());
        
        List list;
        try {
            list = WeblogMessagePeer.doSelectJoinWeblog(crit);
        } catch (TorqueException e) {
            Log.warn(CLASS_NAME + ": deleteWeblogMessage: " + e.toString());
            addErrorMessage("Search Error on WEBLOG_MESSAGE table.");
            return;
        }
        
        if (!list.isEmpty() && list.get(0) instanceof WeblogMessage) {
            WeblogMessage dMessage = (WeblogMessage) list.get(0);
            if (dMessage.getWeblogMessageId() == getWeblogMessageId()) {
                // Delete the message
                
                crit = new Criteria();
                // The delete itself filters by id only, because the lookup above has already
                // confirmed the owner.
                crit.add(BaseWeblogMessagePeer.WEBLOG_MESSAGE_ID, getWeblogMessageId());
                
                try {
                    BaseWeblogMessagePeer.doDelete(crit);
                    addInfoMessage("Deleted Comment.");
                } catch (TorqueException e) {
                    addErrorMessage("Cannot delete item.");
                }
            } else {
                addErrorMessage("Wrong user. Check your username.");
            }
        } else {
            addErrorMessage("Cannot find the target message.");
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
    
    public void setMessage(String value) {
        this.message = value;
    }
    
    public void setTitle(String value) {
        this.title = value;
    }
    
    public String getMessage() {
        return this.message;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public void setWeblogMessageId(int value) {
        this.weblogMessageId = value;
    }
    
    public int getWeblogMessageId() {
        return this.weblogMessageId;
    }
    
    public void setFormatType(String value) {
        this.formatType = value;
    }
    
    public String getFormatType() {
        return this.formatType;
    }
    /**
     * Messages keep the order in which they were added.
     */
    private void addInfoMessage(String message) {
        infoList.add(message);
    }
    
    private void addErrorMessage(String message) {
        errorList.add(message);
    }
}
