/*
 * Checks the weblog viewer: postThreeDays stores four messages over three days from two users, and
 * the viewer lists day blocks newest first, each with its messages in posting order. The size and
 * page parameters split the days into pages with next and previous links. The heading's owner
 * comes from the init parameter, then the request parameter, then the requesting user; only the
 * first two narrow the list.
 */
package com.calrenia.portlet.weblog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ViewerTest extends PortletTestCase {

	/**
	 * Days are posted out of date order, so the newest-first listing cannot come from posting
	 * order alone.
	 */
	private void postThreeDays() throws Exception {
		page(EDITOR, "alice", "year=2026", "month=11", "day=30", "title=November", ADD);
		page(EDITOR, "bob", "year=2026", "month=12", "day=10", "title=Newest", ADD);
		page(EDITOR, "alice", "year=2026", "month=12", "day=9", "title=Morning", ADD);
		page(EDITOR, "alice", "year=2026", "month=12", "day=9", "title=Evening", ADD);
	}

	@Test
	public void listsEveryWeblogNewestDayFirstWithItsMessagesInPostingOrder() throws Exception {
		postThreeDays();
		String html = page(VIEWER, "carol");
		assertInOrder(html, "<h3>2026-12-10 bob</h3>", "<h4>Newest</h4>",
				"<h3>2026-12-9 alice</h3>", "<h4>Morning</h4>", "<h4>Evening</h4>",
				"<h3>2026-11-30 alice</h3>", "<h4>November</h4>");
		// Without a size all three days fit on one page, so neither link appears; both links end
		// in "page</a>".
		assertFalse(html.contains("page</a>"));
	}

	@Test
	public void pagesBySizeWithTheNextPageFlag() throws Exception {
		postThreeDays();
		// With size=2 the three days split two then one: the first page holds the two December
		// days and a next link carrying page=2 and the size, with the ampersand escaped.
		String first = page(VIEWER, "alice", "size=2");
		assertInOrder(first, "2026-12-10 bob", "2026-12-9 alice", "<a href=\"?page=2&amp;size=2\">next page</a>");
		assertFalse(first.contains("November") || first.contains("previous page"));

		// The second page holds only the November day and links back to page 1; being last, it has
		// no next link.
		String second = page(VIEWER, "alice", "page=2", "size=2");
		assertInOrder(second, "<h3>2026-11-30 alice</h3>", "<a href=\"?page=1&amp;size=2\">previous page</a>");
		assertFalse(second.contains("2026-12-") || second.contains("next page"));
	}

	@Test
	public void ownerComesFromInitParameterElseRequestElseUser() throws Exception {
		postThreeDays();
		Map init = new HashMap();
		init.put("username", "owner");
		// The init parameter outranks the request's username=carol; without it the request
		// parameter outranks the user alice.
		assertTrue(page(VIEWER, "alice", init, "username=carol").contains("<h2>Weblog of owner</h2>"));
		assertTrue(page(VIEWER, "alice", "username=carol").contains("<h2>Weblog of carol</h2>"));
		assertTrue(page(VIEWER, "alice").contains("<h2>Weblog of alice</h2>"));
	}

	@Test
	public void listsOnlyTheChosenOwnerOrDateAndPagesOverThoseAlone() throws Exception {
		postThreeDays();
		Map init = new HashMap();
		init.put("username", "alice");
		// Filtering by alice leaves two days, so size=1 gives two pages, neither showing bob.
		String first = page(VIEWER, "carol", init, "size=1");
		assertInOrder(first, "<h3>2026-12-9 alice</h3>", "next page");
		String second = page(VIEWER, "carol", init, "page=2", "size=1");
		assertInOrder(second, "<h3>2026-11-30 alice</h3>", "previous page");
		assertFalse(first.contains("bob") || second.contains("bob") || second.contains("next page"));

		// A request parameter username alone narrows the list to bob's day.
		String bobs = page(VIEWER, "alice", "username=bob");
		assertTrue(bobs.contains("<h3>2026-12-10 bob</h3>"));
		assertFalse(bobs.contains("alice</h3>"));

		// Year and month without a day select every day of that month from any owner, newest
		// first.
		String december = page(VIEWER, "carol", "year=2026", "month=12");
		assertInOrder(december, "<h3>2026-12-10 bob</h3>", "<h3>2026-12-9 alice</h3>");
		assertFalse(december.contains("November"));
	}

	@Test
	public void weblogModulesViewerActionListsAndPagesTheSame() throws Exception {
		postThreeDays();
		// The viewer action in the weblog.modules package must give the same heading, order and
		// paging.
		String html = page(WEBLOG_MODULES_VIEWER, "alice", "size=2");
		assertInOrder(html, "<h2>Weblog of alice</h2>", "<h3>2026-12-10 bob</h3>", "<h4>Newest</h4>",
				"<h3>2026-12-9 alice</h3>", "<h4>Morning</h4>", "<h4>Evening</h4>", "next page");
		Map init = new HashMap();
		init.put("username", "alice");
		assertTrue(page(WEBLOG_MODULES_VIEWER, "carol", init, "page=2", "size=1").contains("<h3>2026-11-30 alice</h3>"));
	}
}
