/*
 * Tests NavigationGenerator's horizontal bar, which has one table cell per anchor in the order
 * added, and Chopper's split at the first marker.
 */
package com.ibm.etools.siteedit.sitetags.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The site tags' navigation bar markup: a cell per anchor, styled by its highlight state. */
public class NavigationGeneratorTest {

	@Test
	public void horizontalBarStylesHighlightedAnchor() {
		NavigationGenerator g = new NavigationGenerator();
		// With no anchors the result is an empty string.
		assertEquals("", g.generateHorizontal("nav", new HashMap()));
		g.addAnchor(new AnchorPair("Home", "index.html", true));
		g.addAnchor(new AnchorPair("News", "news.html", false));
		Map styles = new HashMap();
		// The style is stored under "navhighlighted" while "nav" is passed as the name; the Home
		// anchor, marked true, gets that style.
		styles.put("navhighlighted", "color:red");
		String html = g.generateHorizontal("nav", styles);
		assertTrue(html, html.startsWith("<TABLE"));
		assertTrue(html, html.contains("<TD align=\"center\" nowrap style=\"color:red\">"));
		// The News anchor, not highlighted, gets a cell with no style attribute.
		assertTrue(html, html.contains("<TD align=\"center\" nowrap>"));
		assertTrue(html, html.indexOf("index.html") < html.indexOf("news.html"));
	}

	@Test
	public void chopperSplitsAtFirstMarker() {
		// Only the first "=" splits: "a=b=c" gives "a" before and "b=c" after; with no marker the
		// part after is empty.
		assertEquals("b=c", Chopper.getAfterChop("a=b=c", "="));
		assertEquals("a", Chopper.getBeforeChop("a=b=c", "="));
		assertEquals("", Chopper.getAfterChop("abc", "="));
	}
}
