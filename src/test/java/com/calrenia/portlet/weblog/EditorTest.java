/*
 * Drives the weblog editor action end to end, one request at a time: page runs a single request of
 * the named user, carrying an ADD, EDIT or DELETE event parameter or none, and returns the
 * rendered editor HTML. The tests then search that HTML for the status line, headings and bodies
 * in order. Tables are emptied before each test, so ids and ordering depend only on the requests
 * made within that test. Ids scraped by messageIds from one page are sent back as weblogmessageid
 * to aim later edits and deletes. The last test repeats the whole flow against the editor action
 * in the weblog.modules package.
 */
package com.calrenia.portlet.weblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class EditorTest extends PortletTestCase {

	@Test
	public void addCreatesTheDayThenAddsToItInPostingOrder() throws Exception {
		// The first add on a day reports "Created New Message." and the page shows the day heading
		// before the new title and body.
		String html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "title=First", "message=Hello", ADD);
		assertInOrder(html, "<li>Created New Message.</li>", "<h2>2026-12-10</h2>", "<h3>First</h3>", "<p>Hello</p>");

		// Here there is no title parameter: a second add on the same day reports "Added" instead,
		// and the untitled message renders as an empty h3 after the first, so messages appear in
		// posting order.
		html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "message=Untitled", ADD);
		assertInOrder(html, "<li>Added New Message.</li>", "<h3>First</h3>", "<p>Hello</p>", "<h3></h3>", "<p>Untitled</p>");
		assertEquals(2, messageIds(html).size());
	}

	@Test
	public void viewShowsTheGivenDayOrTodayInEveryMode() throws Exception {
		// The current date comes from the JVM clock; Calendar.MONTH counts from zero, hence the +1
		// so the request carries a month counted from one.
		Calendar today = Calendar.getInstance();
		page(EDITOR, "alice", "year=2026", "month=12", "day=9", "title=Given", ADD);
		page(EDITOR, "alice", "year=" + today.get(Calendar.YEAR), "month=" + (today.get(Calendar.MONTH) + 1),
				"day=" + today.get(Calendar.DAY_OF_MONTH), "title=Today", ADD);
		// bob posts on alice's given day, so the checks below prove that the editor shows only the
		// requesting user's messages.
		page(EDITOR, "bob", "year=2026", "month=12", "day=9", "title=Bobs", ADD);

		String given = page(EDITOR, "alice", "year=2026", "month=12", "day=9");
		// The heading prints the day without a leading zero.
		assertInOrder(given, "<h2>2026-12-9</h2>", "<h3>Given</h3>");
		assertFalse(given.contains("Today") || given.contains("Bobs"));
		// The maximized and configure window states must render exactly the same page as the
		// normal state.
		assertEquals(given, page(EDITOR, "alice", "year=2026", "month=12", "day=9", "mode=maximized"));
		assertEquals(given, page(EDITOR, "alice", "year=2026", "month=12", "day=9", "mode=configure"));

		// Without year, month or day the editor falls back to the current day, showing Today but
		// not Given.
		String todays = page(EDITOR, "alice");
		assertTrue(todays.contains("<h3>Today</h3>"));
		assertFalse(todays.contains("Given"));
	}

	@Test
	public void editChangesOnlyTheUsersOwnMessage() throws Exception {
		String id = messageIds(page(EDITOR, "alice", "year=2026", "month=12", "day=10", "title=Old", "message=old", ADD)).get(0);

		// bob names alice's real id; the edit must fail as not found rather than change another
		// user's message.
		String html = page(EDITOR, "bob", "year=2026", "month=12", "day=10", "weblogmessageid=" + id, "title=Bobs", EDIT);
		assertTrue(html.contains("<li>Cannot find the target message.</li>"));
		// An id that matches no message fails the same way, and the page still lists the unchanged
		// Old message.
		html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "weblogmessageid=999999", "title=None", EDIT);
		assertInOrder(html, "<li>Cannot find the target message.</li>", "<h3>Old</h3>");

		// Title and body are both replaced, so the old title must be gone from the page.
		html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "weblogmessageid=" + id, "title=New", "message=new", EDIT);
		assertInOrder(html, "<li>Updated message.</li>", "<h3>New</h3>", "<p>new</p>");
		assertFalse(html.contains("Old"));
	}

	@Test
	public void deleteRemovesOnlyTheUsersOwnMessage() throws Exception {
		page(EDITOR, "alice", "year=2026", "month=12", "day=10", "title=Kept", ADD);
		// ids holds both messages in page order, so ids.get(1) is Gone and the Kept message can be
		// shown to survive.
		List<String> ids = messageIds(page(EDITOR, "alice", "year=2026", "month=12", "day=10", "title=Gone", ADD));

		String html = page(EDITOR, "bob", "year=2026", "month=12", "day=10", "weblogmessageid=" + ids.get(1), DELETE);
		assertTrue(html.contains("<li>Cannot find the target message.</li>"));
		html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "weblogmessageid=999999", DELETE);
		assertInOrder(html, "<li>Cannot find the target message.</li>", "<h3>Kept</h3>", "<h3>Gone</h3>");

		html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "weblogmessageid=" + ids.get(1), DELETE);
		// The success line for a delete reads "Deleted Comment.", unlike the other actions'
		// wording.
		assertInOrder(html, "<li>Deleted Comment.</li>", "<h3>Kept</h3>");
		assertFalse(html.contains("Gone"));
	}

	@Test
	public void weblogModulesEditorActionAddsEditsAndDeletesTheSame() throws Exception {
		// The same add, edit and delete sequence must give the same status lines and ordering as
		// the EDITOR action; an edit keeps the message in its place before Second.
		String html = page(WEBLOG_MODULES_EDITOR, "alice", "year=2026", "month=12", "day=10", "title=First", ADD);
		assertInOrder(html, "<li>Created New Message.</li>", "<h3>First</h3>");
		html = page(WEBLOG_MODULES_EDITOR, "alice", "year=2026", "month=12", "day=10", "title=Second", ADD);
		assertInOrder(html, "<li>Added New Message.</li>", "<h3>First</h3>", "<h3>Second</h3>");
		List<String> ids = messageIds(html);

		html = page(WEBLOG_MODULES_EDITOR, "bob", "year=2026", "month=12", "day=10", "weblogmessageid=" + ids.get(0), "title=Bobs", EDIT);
		assertTrue(html.contains("<li>Cannot find the target message.</li>"));
		html = page(WEBLOG_MODULES_EDITOR, "alice", "year=2026", "month=12", "day=10", "weblogmessageid=" + ids.get(0), "title=Edited", EDIT);
		assertInOrder(html, "<li>Updated message.</li>", "<h3>Edited</h3>", "<h3>Second</h3>");
		html = page(WEBLOG_MODULES_EDITOR, "alice", "year=2026", "month=12", "day=10", "weblogmessageid=" + ids.get(1), DELETE);
		assertInOrder(html, "<li>Deleted Comment.</li>", "<h3>Edited</h3>");
		assertFalse(html.contains("Second"));
	}
}
