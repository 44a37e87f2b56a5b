/*
 * Checks TagParser on site tags held in comments and written as custom tags. The tests cover
 * start, end and empty forms, attribute names, entity decoding, and tags that yield no node.
 */
package com.ibm.etools.siteedit.internal.builder.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.etools.siteedit.internal.builder.model.NavElement;

/** The navigation builder reads site tags written in comments and as custom tags. */
public class TagParserTest {
	private final NavElement.Factory factory = NavElement.getFactory(null);

	@Test
	public void commentTagGivesStartTagWithLowerCaseUnescapedAttributes() {
		// The upper-case SPEC attribute is found under spec, and &amp; in a value comes back as &.
		TagNode n = TagParser.parse("<!-- siteedit:navbar SPEC=\"/spec.html\" target=\"a &amp; b\" -->", "siteedit:", true, factory, 10, 2);
		assertTrue(n.isStart());
		assertEquals("siteedit:navbar", n.getTagName());
		assertEquals("/spec.html", n.getAttr("spec"));
		assertEquals("a & b", n.getAttr("target"));
	}

	@Test
	public void endAndEmptyTagsAndOtherPrefixes() {
		assertTrue(TagParser.parse("<!-- /siteedit:navbar -->", "siteedit:", true, factory, 0, 1).isEnd());
		assertTrue(TagParser.parse("<!-- siteedit:navtrail spec=\"x\" / -->", "siteedit:", true, factory, 0, 1).isEmpty());
		// A comment tag with a different prefix, or an empty comment, gives null rather than a
		// node.
		assertNull(TagParser.parse("<!-- tpl:insert page=\"x\" -->", "siteedit:", true, factory, 0, 1));
		assertNull(TagParser.parse("<!-- -->", "siteedit:", true, factory, 0, 1));
	}

	@Test
	public void customTagIsReadByParseNormal() {
		// A self-closing custom tag is read as an empty tag, and its attribute can be looked up by
		// name.
		TagNode n = TagParser.parseNormal("siteedit:", factory, "<siteedit:navtab img=\"i.gif\"/>", true, 0, 1, 0);
		assertTrue(n.isEmpty());
		assertEquals("i.gif", n.getAttr("img"));
	}
}
