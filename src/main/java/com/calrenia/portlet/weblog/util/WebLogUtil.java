package com.calrenia.portlet.weblog.util;

import org.apache.commons.lang.StringUtils;

/**
 * Shared names for request parameters, context entries, format types and templates. Changing a
 * value changes the name that every user of the constant reads or writes.
 */
public class WebLogUtil {

	// request parameters and context names
	public static final String YEAR            = "year";
	public static final String MONTH           = "month";
	public static final String DAY             = "day";
	public static final String TITLE           = "title";
	public static final String MESSAGE         = "message";
	public static final String FORMATTYPE      = "formattype";
	public static final String WEBLOGMESSAGEID = "weblogmessageid";
	public static final String USER_NAME       = "username";
	public static final String WEBLOG_PAGE     = "page";
	public static final String WEBLOG_SIZE     = "size";
	public static final String WEBLOG_NEXTPAGE = "nextpage";
	public static final String WEBLOGS         = "weblogs";
	public static final String WEBLOG_MESSAGES = "weblogmessages";
	public static final String INFO_MESSAGE    = "infomessage";
	public static final String ERROR_MESSAGE   = "errormessage";
	public static final String WEBLOGUTIL      = "weblogutil";

	// message format types
	public static final String PLAIN           = "plain";
	/**
	 * WeblogMessage compares stored format types to this value exactly and case-sensitively. Any
	 * other value is treated as plain text.
	 */
	public static final String HTML            = "html";

	// template names
	public static final String EDITOR_TEMPLATE = "weblog-editor";
	public static final String VIEWER_TEMPLATE = "weblog-viewer";

	// --------------------------------------------------------- Public Methods --

	/**
	 * Turns each double quote into &amp;quot; so that a stored title or
	 * message can stand inside an HTML attribute.
	 */
	public static String escapeQuot(String value) {
		// Only double quotes are replaced. A null value comes back as null from
		// StringUtils.replace.
		return StringUtils.replace(value, "\"", "&quot;");
	}

}
