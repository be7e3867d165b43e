/*
 * Serves one viewer request. The constructor resolves whose weblogs to show and reads the date
 * filters and paging from the request. selectMessageByDate runs a paged query of weblog rows,
 * newest day first, and puts them in the Velocity context, and putAll publishes the request state
 * and any notices. putAll should follow the select so its error notices reach the template.
 */
package com.calrenia.portlet.weblog.controller;

import com.calrenia.portlet.weblog.om.BaseWeblogMessagePeer;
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

public class WebLogViewerController {

	private static String CLASS_NAME = "WebLogViewerController";

	private Context      context;
	private RunData      rundata;
	private ParameterParser params;
	private String       userName;
	/**
	 * True when the owner came from the portlet configuration or the request; otherwise the query
	 * lists every owner's weblogs.
	 */
	private boolean      ownerChosen;
	private int          year;
	private int          month;
	private int          day;
	private ArrayList    infoList;
	private ArrayList    errorList;
	/**
	 * Page and size default to 1 and 10 and are passed unchanged to the paged query.
	 */
	private int          page;
	private int          size;

	// ----------------------------------------------------------- Constructor --

	public WebLogViewerController(Context context, RunData rundata, String username) {
		this.context = context;
		this.rundata = rundata;
		this.params  = rundata.getParameters();
	    this.infoList = new ArrayList();
	    this.errorList = new ArrayList();
	    // The owner name falls back in order: portlet configuration, then the request parameter,
	    // then the logged-in user's name.
	    if (username != null) {
	    	setUserName(username);
	    } else setUserName(params.getString(WebLogUtil.USER_NAME, (((JetspeedUser) rundata.getUser()).getUserName())));
	    // a portlet set up for one owner, or a request that names one, lists that owner's weblogs only
	    this.ownerChosen = (username != null || params.getString(WebLogUtil.USER_NAME) != null);
		setYear(params.getInt(WebLogUtil.YEAR, 0));
		setMonth(params.getInt(WebLogUtil.MONTH, 0));
		setDay(params.getInt(WebLogUtil.DAY, 0));
		setPage(params.getInt(WebLogUtil.WEBLOG_PAGE, 1));
		setSize(params.getInt(WebLogUtil.WEBLOG_SIZE, 10));
	}

	// --------------------------------------------------------- Public Methods --

	public void putAll()
	{
		if (this.getUserName() != null) {
			context.put(WebLogUtil.USER_NAME, this.getUserName());
		}
		context.put(WebLogUtil.YEAR, Integer.toString(this.getYear()));
		context.put(WebLogUtil.MONTH, Integer.toString(this.getMonth()));
		context.put(WebLogUtil.DAY, Integer.toString(this.getDay()));
		context.put(WebLogUtil.WEBLOG_PAGE, Integer.toString(this.getPage()));
		context.put(WebLogUtil.WEBLOG_SIZE, Integer.toString(this.getSize()));

		if (!infoList.isEmpty()) context.put(WebLogUtil.INFO_MESSAGE, infoList);
		if (!errorList.isEmpty())context.put(WebLogUtil.ERROR_MESSAGE, errorList);
	}

	public void selectMessageByDate()
	{
		Criteria crit = new Criteria();
		// Each zero date part drops its filter, so a request with only a year set matches every
		// day of that year, and with all parts zero every date matches.
		if (ownerChosen) crit.add(BaseWeblogPeer.OWNER, this.getUserName());
		if (this.getYear() != 0) crit.add(BaseWeblogPeer.YEAR, this.getYear());
		if (this.getMonth() != 0) crit.add(BaseWeblogPeer.MONTH, this.getMonth());
		if (this.getDay() != 0) crit.add(BaseWeblogPeer.DAY, this.getDay());
		// Ordering is newest first by year, then month, then day, so page boundaries follow that
		// order.
		crit.addDescendingOrderByColumn(BaseWeblogPeer.YEAR);
		crit.addDescendingOrderByColumn(BaseWeblogPeer.MONTH);
		crit.addDescendingOrderByColumn(BaseWeblogPeer.DAY);

		List list;
		try {
			list = WeblogPeer.doSelectByPage(crit, this.getPage(), this.getSize());
		} catch (TorqueException e) {
			Log.warn(CLASS_NAME + ": selectMessageByDate: " + e.toString());
			this.addErrorMessage("Database Error.");
			return;
		} catch (Exception e) {
			Log.warn(CLASS_NAME + ": selectMessageByDate: " + e.toString());
			this.addErrorMessage("SQL Error.");
			return;
		}

		if (!list.isEmpty()) {
			Vector weblogs = new Vector();
			Iterator iterator = list.iterator();
			// One criteria object, ordering by posted date, is shared by every weblog on the page.
			Criteria messageCriteria = new Criteria();
			messageCriteria.addAscendingOrderByColumn(BaseWeblogMessagePeer.POSTED_DATE);
			while(iterator.hasNext()) {
				Object obj = iterator.next();
				if (obj instanceof Weblog) {
					((Weblog) obj).setCachedWeblogMessages(messageCriteria);
					weblogs.add(obj);
				} else Log.warn(CLASS_NAME + ": selectMessageByDate: Object is not Weblog!");
			}
			context.put(WebLogUtil.WEBLOGS, weblogs);
			// The next-page flag is a string and is set only when the current page has rows; the
			// check uses the same filters, page and size.
			if (WeblogPeer.hasNextPage(crit, this.getPage(), this.getSize())) {
				context.put(WebLogUtil.WEBLOG_NEXTPAGE, "true");
			} else {
				context.put(WebLogUtil.WEBLOG_NEXTPAGE, "false");
			}
		} else {
			// An empty page leaves the weblogs and next-page keys unset and reports only this
			// notice.
			this.addErrorMessage("Cannot find messages.");
			return;
		}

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

	// --------------------------------------------------------- Information --

    private void addInfoMessage(String message)
    {
        infoList.add(message);
    }

    private void addErrorMessage(String message)
    {
        errorList.add(message);
    }

	public int getPage() {
		return page;
	}

	public int getSize() {
		return size;
	}

	public void setPage(int value) {
		this.page = value;
	}

	public void setSize(int value) {
		this.size = value;
	}

}
