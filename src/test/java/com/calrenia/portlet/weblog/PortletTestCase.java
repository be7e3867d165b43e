package com.calrenia.portlet.weblog;

import static org.junit.Assert.assertTrue;

import com.calrenia.portlet.example.PortalExample;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.torque.Torque;
import org.junit.Before;

/**
 * Runs the portlets as the example does, through its host part, on an
 * in-memory database made from the shipped schema; each test starts from
 * empty tables.
 */
public abstract class PortletTestCase {

	/**
	 * Each action exists in two packages, and the tests run both.
	 */
	static final String EDITOR = "com.calrenia.portlet.modules.actions.portlets.WebLogEditorPortletAction";
	static final String VIEWER = "com.calrenia.portlet.modules.actions.portlets.WebLogViewerPortletAction";
	static final String WEBLOG_MODULES_EDITOR = "com.calrenia.portlet.weblog.modules.actions.portlets.WebLogEditorPortletAction";
	static final String WEBLOG_MODULES_VIEWER = "com.calrenia.portlet.weblog.modules.actions.portlets.WebLogViewerPortletAction";
	/**
	 * An eventSubmit_do... parameter makes Turbine's event dispatch call the matching action
	 * method instead of doPerform.
	 */
	static final String ADD = "eventSubmit_doWeblog_editor_add_weblogmessage=Add";
	static final String EDIT = "eventSubmit_doWeblog_editor_edit_weblogmessage=Edit";
	static final String DELETE = "eventSubmit_doWeblog_editor_delete_weblogmessage=Delete";

	/**
	 * Static because Turbine, Torque and Velocity are started once per JVM and are shared by every
	 * test class.
	 */
	private static boolean started = false;

	@Before
	public void startWithEmptyTables() throws Exception {
		if (!started) {
			Properties torque = PortalExample.settings();
			// The in-memory database starts empty, so start creates the tables from the schema and
			// the shipped database is left untouched.
			torque.setProperty("torque.dsfactory.weblog.connection.url", "jdbc:hsqldb:mem:weblogtest");
			PortalExample.start(torque);
			started = true;
		}
		Connection con = Torque.getConnection("weblog");
		try {
			// Both tables are emptied before every test, so no test sees another's rows.
			PortalExample.execute(con, "DELETE FROM WEBLOG_MESSAGE; DELETE FROM WEBLOG");
		} finally {
			Torque.closeConnection(con);
		}
	}

	/** The page of one request of the user to the portlet with the action. */
	static String page(String action, String user, String... params) throws Exception {
		return page(action, user, new HashMap(), params);
	}

	static String page(String action, String user, Map initParameters, String... params) throws Exception {
		return PortalExample.render(action, user, params, initParameters);
	}

	/** The ids of the messages that an editor page shows, in its order. */
	static List<String> messageIds(String html) {
		List<String> ids = new ArrayList<String>();
		// DOTALL lets the lazy .*? span lines from a heading to its nearest hidden id field,
		// giving one id per heading.
		Matcher m = Pattern.compile("<h3>.*?name=\"weblogmessageid\" value=\"(\\d+)\"", Pattern.DOTALL).matcher(html);
		while (m.find()) {
			ids.add(m.group(1));
		}
		return ids;
	}

	/** Asserts that the page holds each text, in the order given. */
	static void assertInOrder(String html, String... texts) {
		int from = 0;
		for (String text : texts) {
			// The search starts after the previous match, so texts must appear in order without
			// overlapping: "ab" then "b" fails on "ab".
			int at = html.indexOf(text, from);
			assertTrue("expected \"" + text + "\" after position " + from + " in:\n" + html, at >= 0);
			from = at + text.length();
		}
	}
}
