/*
 * Runs the HTML5 content assist on plain strings and a parsed page: how the attribute token at the
 * caret splits into prefix and name, which tags have HTML5 attributes, and how the pass-through
 * prefixes are found.
 */
package com.ibm.etools.jsf.html5.contentassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.Position;
import org.junit.Test;

import com.ibm.etools.jsf.html5.contentassist.models.HTML5Attribute;
import com.ibm.etools.jsf.html5.contentassist.util.HTML5Util;

public class HTML5AssistTest {

	/** Typing p:pla in an h:inputText: the token, its prefix and the attributes it completes to. */
	@Test
	public void passthroughAttributeOfInputText() {
		String text = "<h:inputText p:pla value=\"x\"/>";
		// The caret sits just after "pla", where typing stopped.
		int caret = text.indexOf(" value");
		HTML5Attribute attribute = new HTML5Attribute(new Document(text), new Position(caret, 0), "h:inputText");
		assertEquals("inputText", attribute.getTagName());
		assertEquals("p", attribute.getPrefix());
		assertEquals("pla", attribute.getName());
		// The offset with prefix is expected at the start of "pla", not of "p:".
		assertEquals(text.indexOf("pla"), attribute.getOffsetWithPrefix());
		// Tag lookup is expected to ignore case.
		assertTrue(HTML5Util.hasHTML5Attributes("INPUTTEXT"));
		assertTrue(Arrays.asList(HTML5Util.getAttributesForTag("inputText")).containsAll(Arrays.asList("placeholder", "data-*")));
		// A tag without HTML5 attributes gives null rather than an empty array.
		assertNull(HTML5Util.getAttributesForTag("panelGrid"));
	}

	/** A prefix with nothing after the colon has no name, so nothing is replaced. */
	@Test
	public void emptyNameAfterPrefix() {
		String text = "<input p: />";
		// The caret sits right after the colon.
		HTML5Attribute attribute = new HTML5Attribute(new Document(text), new Position(text.indexOf(" />"), 0), "input");
		assertNull(attribute.getName());
		assertEquals(0, attribute.getLength());
		assertEquals("p:", attribute.getNameWithoutPrefix());
	}

	/** The pass-through prefixes are read from the html element's namespace declarations. */
	@Test
	public void namespacePrefixesFromHtmlElement() throws Exception {
		// The prefixes pt and jsf are not the usual ones, so the test passes only if they are read
		// from the xmlns declarations.
		String page = "<html xmlns:pt=\"http://xmlns.jcp.org/jsf/passthrough\" xmlns:jsf=\"http://xmlns.jcp.org/jsf\"><body/></html>";
		org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(page.getBytes("UTF-8")));
		assertEquals("pt", HTML5Util.getPassthroughNamespacePrefix(doc));
		assertEquals("jsf", HTML5Util.getPassthroughElementsNamespacePrefix(doc));
		assertTrue(HTML5Util.isTagRenderedFromJSF("div"));
		// A null tag name is expected to give false rather than an exception.
		assertFalse(HTML5Util.isTagFromStatlessViews(null));
	}
}
