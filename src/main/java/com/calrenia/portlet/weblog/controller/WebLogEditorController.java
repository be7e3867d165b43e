/*
 * Carries one editor request through the weblog tables. The constructor reads the date, title,
 * message, format and message id from the request parameters. The add, edit and delete methods
 * change rows, selectWeblogMessage loads the owner's messages for one day, and putAll copies
 * request state and collected notices into the Velocity context. Weblog rows group messages by
 * owner and day, and every query filters on the owner name given at construction. Notices gather
 * in two lists during a request, so putAll must run after the other calls to show them.
 */
package com.calrenia.portlet.weblog.controller;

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

public class WebLogEditorController {

	private static String CLASS_NAME = "WebLogEditorController";

	private Context      context;
	private RunData      rundata;
	private ParameterParser params;

	private String       userName;
	/**
	 * Date parts are zero when the request omits them, and selectWeblogMessage treats any zero as
	 * no date given.
	 */
	private int          year;
	private int          month;
	private int          day;
	private String       title;
	private String       message;
	private String       formatType;
	private int          weblogMessageId;
	/**
	 * Notices collected during the request; putAll publishes each list only if it holds at least
	 * one entry.
	 */
	private ArrayList    infoList;
	private ArrayList    errorList;

	// ----------------------------------------------------------- Constructor --

	public WebLogEditorController(Context context, RunData rundata, String username) {
		this.context = context;
		this.rundata = rundata;
		this.params  = rundata.getParameters();
	    this.infoList = new ArrayList();
	    this.errorList = new ArrayList();
		setUserName(username);
		// Missing int parameters become 0 and missing strings become null, and the later methods
		// read these defaults as not given.
		setYear(params.getInt(WebLogUtil.YEAR, 0));
		setMonth(params.getInt(WebLogUtil.MONTH, 0));
		setDay(params.getInt(WebLogUtil.DAY, 0));
		setTitle(params.getString(WebLogUtil.TITLE, null));
		setMessage(params.getString(WebLogUtil.MESSAGE, null));
		setFormatType(params.getString(WebLogUtil.FORMATTYPE, null));
		setWeblogMessageId(params.getInt(WebLogUtil.WEBLOGMESSAGEID, 0));
	}

	// --------------------------------------------------------- Public Methods --

	public void putAll()
	{
		if (this.getUserName() != null) {
			context.put(WebLogUtil.USER_NAME, this.getUserName());
		}
		// Date parts go out as strings, so after selectWeblogMessage fills in today's date the
		// template sees the filled values rather than zeros.
		context.put(WebLogUtil.YEAR, Integer.toString(this.getYear()));
		context.put(WebLogUtil.MONTH, Integer.toString(this.getMonth()));
		context.put(WebLogUtil.DAY, Integer.toString(this.getDay()));

		// Each list is put only when non-empty, so the key is absent when there is nothing to
		// report.
		if (!infoList.isEmpty()) context.put(WebLogUtil.INFO_MESSAGE, infoList);
		if (!errorList.isEmpty())context.put(WebLogUtil.ERROR_MESSAGE, errorList);
	}

	public void selectWeblogMessage()
	{
		Calendar cal = Calendar.getInstance();

		// A single zero part replaces the whole date with today, not just that part;
		// Calendar.MONTH counts from 0, so the ninth month reads 8 and is stored as 9.
		if (this.getYear() == 0 || this.getMonth() == 0 || this.getDay() == 0) {
			this.setYear(cal.get(Calendar.YEAR));
			this.setMonth(cal.get(Calendar.MONTH)+1);
			this.setDay(cal.get(Calendar.DAY_OF_MONTH));
		}

		// Owner and date live on the weblog table, so the join query restricts messages to that
		// owner's weblog for the day, oldest post first.
		Criteria crit = new Criteria();
		crit.add(BaseWeblogPeer.OWNER, this.getUserName());
		crit.add(BaseWeblogPeer.YEAR, this.getYear());
		crit.add(BaseWeblogPeer.MONTH, this.getMonth());
		crit.add(BaseWeblogPeer.DAY, this.getDay());
		crit.addAscendingOrderByColumn(BaseWeblogMessagePeer.POSTED_DATE);
		try {
			List list = WeblogMessagePeer.doSelectJoinWeblog(crit);

			// With no rows the messages key stays unset rather than holding an empty Vector.
			if (!list.isEmpty()) {
				Vector messages = new Vector();
				Iterator iterator = list.iterator();
				while(iterator.hasNext()) {
					Object obj = iterator.next();
					// Rows of any other type are logged and skipped rather than failing the
					// request.
					if (obj instanceof WeblogMessage) {
						messages.add(obj);
					} else Log.warn(CLASS_NAME + ": selectWeblogMessage: Object is not WeblogMessage!");
				}
				context.put(WebLogUtil.WEBLOG_MESSAGES, messages);
			}

		} catch (TorqueException e) {
			// A query failure is logged and reported through the error list; the method returns
			// normally, so putAll still runs.
			Log.warn(CLASS_NAME + ": selectWeblogMessage: " + e.toString());
			this.addErrorMessage("Search Error on WEBLOG_MESSAGE table.");
		}
	}

	public void addWeblogMessage()
	{
		// Looks up the weblog row for the owner and the request's date exactly as given; unlike
		// selectWeblogMessage, zero parts are not replaced here.
		Criteria crit = new Criteria();
		crit.add(BaseWeblogPeer.OWNER, this.getUserName());
		crit.add(BaseWeblogPeer.YEAR, this.getYear());
		crit.add(BaseWeblogPeer.MONTH, this.getMonth());
		crit.add(BaseWeblogPeer.DAY, this.getDay());

		List list;
		try {
			list = BaseWeblogPeer.doSelect(crit);
		} catch (TorqueException e) {
			Log.warn(CLASS_NAME + ": addWeblogMessage: " + e.toString());
			this.addErrorMessage("Search Error on WEBLOG table.");
			// Without a search result it cannot tell whether to create a weblog, so it stops here.
			return;
		}

		// An existing weblog for that day gets the message; if several rows match, only the first
		// is used.
		if (!list.isEmpty() && list.get(0) instanceof Weblog) {
			Weblog wlog = (Weblog) list.get(0);
			Calendar cal = Calendar.getInstance();
			try {
				WeblogMessage dMessage = new WeblogMessage();
				dMessage.setWeblogId(wlog.getWeblogId());
				// Title and body pass through escapeQuot, a null becomes an empty string, a
				// missing format becomes PLAIN, and the posted date is the current time.
				dMessage.setTitle((this.getTitle() != null) ? WebLogUtil.escapeQuot(this.getTitle()) : "");
				dMessage.setMessage((this.getMessage() != null) ? WebLogUtil.escapeQuot(this.getMessage()) : "");
				dMessage.setMessageFormatType((this.getFormatType() == null) ? WebLogUtil.PLAIN : this.getFormatType());
				dMessage.setPostedDate(cal.getTime());
				dMessage.save();
				this.addInfoMessage("Added New Message.");
			} catch (Exception e) {
				Log.warn(CLASS_NAME + ": addWeblogMessage: " + e.toString());
				this.addErrorMessage("Cannot add the message.");
			}
		} else {
			// No weblog exists for that day yet: the weblog row is saved first so its id can be
			// read and set on the new message.
			Calendar cal = Calendar.getInstance();
			try {
				Weblog wlog = new Weblog();
				wlog.setOwner(this.getUserName());
				wlog.setYear(this.getYear());
				wlog.setMonth(this.getMonth());
				wlog.setDay(this.getDay());
				wlog.save();
				WeblogMessage dMessage = new WeblogMessage();
				dMessage.setWeblogId(wlog.getWeblogId());
				dMessage.setTitle((this.getTitle() != null) ? WebLogUtil.escapeQuot(this.getTitle()) : "");
				dMessage.setMessage((this.getMessage() != null) ? WebLogUtil.escapeQuot(this.getMessage()) : "");
				dMessage.setMessageFormatType((this.getFormatType() == null) ? WebLogUtil.PLAIN : this.getFormatType());
				dMessage.setPostedDate(cal.getTime());
				dMessage.save();
				this.addInfoMessage("Created New Message.");
			} catch (Exception e) {
				Log.warn(CLASS_NAME + ": addWeblogMessage: " + e.toString());
				this.addErrorMessage("Creation Error.");
			}
		}

		return;
	}

	public void editWeblogMessage()
	{
		// The owner condition sits on the weblog table, so the joined query finds the message only
		// when its weblog belongs to this user; another user's id yields an empty list and the
		// not-found notice.
		Criteria crit = new Criteria();
		crit.add(BaseWeblogPeer.OWNER, this.getUserName());
		crit.add(BaseWeblogMessagePeer.WEBLOG_MESSAGE_ID, this.getWeblogMessageId());

		List list;
		try {
			list = WeblogMessagePeer.doSelectJoinWeblog(crit);
		} catch (TorqueException e) {
			Log.warn(CLASS_NAME + ": editWeblogMessage: " + e.toString());
			this.addErrorMessage("Search Error on WEBLOG_MESSAGE table.");
			return;
		}

		if (!list.isEmpty() && list.get(0) instanceof WeblogMessage) {
			WeblogMessage dMessage = (WeblogMessage) list.get(0);
			// Repeats the id match on the returned row before changing it.
			if (dMessage.getWeblogMessageId() == this.getWeblogMessageId()) {
				// Only the title, body and format change; the posted date and owning weblog stay
				// as stored.
				dMessage.setTitle((this.getTitle() != null) ? WebLogUtil.escapeQuot(this.getTitle()) : "");
				dMessage.setMessage((this.getMessage() != null) ? WebLogUtil.escapeQuot(this.getMessage()) : "");
				dMessage.setMessageFormatType((this.getFormatType() == null) ? WebLogUtil.PLAIN : this.getFormatType());
				try {
					dMessage.save();
					this.addInfoMessage("Updated message.");
				} catch (Exception e) {
					Log.warn(CLASS_NAME + ": editWeblogMessage: " + e.toString());
					this.addErrorMessage("Cannot update item.");
				}
			} else {
				this.addErrorMessage("Wrong user. Check your username.");
			}
		} else {
			this.addErrorMessage("Cannot find the target message.");
		}
		return;
	}

	public void deleteWeblogMessage()
	{
		Criteria crit = new Criteria();
		crit.add(BaseWeblogPeer.OWNER, this.getUserName());
		// Same owner-scoped lookup as editWeblogMessage; the delete runs only after it finds the
		// row.
		crit.add(BaseWeblogMessagePeer.WEBLOG_MESSAGE_ID, this.getWeblogMessageId());

		List list;
		try {
			list = WeblogMessagePeer.doSelectJoinWeblog(crit);
		} catch (TorqueException e) {
			Log.warn(CLASS_NAME + ": deleteWeblogMessage: " + e.toString());
			this.addErrorMessage("Search Error on WEBLOG_MESSAGE table.");
			return;
		}

		if (!list.isEmpty() && list.get(0) instanceof WeblogMessage) {
			WeblogMessage dMessage = (WeblogMessage) list.get(0);
			if (dMessage.getWeblogMessageId() == this.getWeblogMessageId()) {
				// The delete criteria hold only the message id, because the lookup has already
				// settled ownership and the owner column is on the other table.
				crit = new Criteria();
				crit.add(BaseWeblogMessagePeer.WEBLOG_MESSAGE_ID, this.getWeblogMessageId());
				try {
					BaseWeblogMessagePeer.doDelete(crit);
					this.addInfoMessage("Deleted Comment.");
				} catch (TorqueException e) {
					this.addErrorMessage("Cannot delete item.");
				}
			} else {
				this.addErrorMessage("Wrong user. Check your username.");
			}
		} else {
			this.addErrorMessage("Cannot find the target message.");
		}

		return;
	}

	// --------------------------------------------------------- Getter/Setter --

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String value) {
		this.userName = value;
	}

	public int getDay() {
		return this.day;
	}

	public int getMonth() {
		return this.month;
	}

	public int getYear() {
		return this.year;
	}

	public void setDay(int value) {
		this.day = value;
	}

	public void setMonth(int value) {
		this.month = value;
	}

	public void setYear(int value) {
		this.year = value;
	}

	public String getMessage() {
		return this.message;
	}

	public String getTitle() {
		return this.title;
	}

	public void setMessage(String value) {
		this.message = value;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public int getWeblogMessageId() {
		return this.weblogMessageId;
	}

	public String getFormatType() {
		return this.formatType;
	}

	public void setWeblogMessageId(int value) {
		this.weblogMessageId = value;
	}

	public void setFormatType(String value) {
		this.formatType = value;
	}

	// --------------------------------------------------------- Infomation --

    private void addInfoMessage(String message)
    {
        infoList.add(message);
    }

    private void addErrorMessage(String message)
    {
        errorList.add(message);
    }

}
