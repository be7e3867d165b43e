/*
 * Checks how stored titles and bodies are rendered: the formattype parameter decides whether
 * markup is escaped or kept, double quotes are stored as entities, and the posted date follows the
 * default locale, which the rendering takes as the request's locale.
 */
package com.calrenia.portlet.weblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calrenia.portlet.weblog.om.WeblogMessage;
import com.calrenia.portlet.weblog.om.WeblogMessagePeer;

import java.util.List;
import java.util.Locale;

import org.apache.torque.util.Criteria;
import org.junit.Test;

public class FormattingTest extends PortletTestCase {

	@Test
	public void plainTextIsEscapedAndHtmlKeptAlsoForTheFirstOfADay() throws Exception {
		// The html message goes first, so it is the one that creates the day; its format must
		// still be honoured.
		page(EDITOR, "alice", "year=2026", "month=12", "day=10", "title=<b>Html</b>", "message=<i>kept</i>", "formattype=html", ADD);
		// In plain format angle brackets become entities and the newline becomes a br tag, while
		// the html message above keeps its tags.
		String html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "title=<b>Plain</b>", "message=a < b\nc > d", "formattype=plain", ADD);
		assertInOrder(html, "<h3><b>Html</b></h3>", "<p><i>kept</i></p>",
				"<h3>&lt;b&gt;Plain&lt;/b&gt;</h3>", "<p>a &lt; b<br />c &gt; d</p>");
		// The viewer shows the same titles as h4 with the same escaping.
		assertInOrder(page(VIEWER, "alice"), "<h4><b>Html</b></h4>", "<h4>&lt;b&gt;Plain&lt;/b&gt;</h4>");
	}

	@Test
	public void aQuoteIsStoredAsAnEntityAndShownAsAQuote() throws Exception {
		String html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "title=Say \"hi\"", "message=\"quoted\"", ADD);
		// The last text is the title inside the editor form's value attribute, where the entity
		// keeps the attribute's own quotes intact.
		assertInOrder(html, "<h3>Say &quot;hi&quot;</h3>", "<p>&quot;quoted&quot;</p>", "value=\"Say &quot;hi&quot;\"");

		// An empty Criteria selects every row; with one message stored, get(0) shows the entity is
		// in the stored title itself.
		List stored = WeblogMessagePeer.doSelect(new Criteria());
		assertEquals("Say &quot;hi&quot;", ((WeblogMessage) stored.get(0)).getTitle());
	}

	@Test
	public void postedDateIsFormattedInTheRequestsLocale() throws Exception {
		// The default locale is switched to Germany so the page uses German month names, and
		// restored in finally so other tests keep their locale.
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.GERMANY);
			String html = page(EDITOR, "alice", "year=2026", "month=12", "day=10", "title=Datum", ADD);
			WeblogMessage message = (WeblogMessage) WeblogMessagePeer.doSelect(new Criteria()).get(0);
			// The text between two tags must equal the message's own formatting of its posted date
			// for that locale.
			assertTrue(html.contains(">" + message.getFormattedPostedDate(Locale.GERMANY) + "<"));
			assertTrue(message.getFormattedPostedDate(Locale.GERMANY).contains("Dezember"));
		} finally {
			Locale.setDefault(locale);
		}
	}
}
