/*
 * Parses a small list whose element children are mixed with text and comment nodes, and checks
 * that the DOMUtils first, last, next and previous helpers return only elements and give null when
 * none is left.
 */
package com.ibm.etools.rpe.dojo.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class DOMUtilsTest {

	@Test
	public void elementNavigationSkipsTextAndComments() throws Exception {
		// Text and comments are placed before, between and after the two li elements, so each
		// helper has to skip them.
		String xml = "<ul> text <!--c--><li id='a'/> x <li id='b'/><!--d--> </ul>";
		Element ul = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
		Element first = DOMUtils.getFirstElementChild(ul);
		Element last = DOMUtils.getLastElementChild(ul);
		assertEquals("a", first.getAttribute("id"));
		assertEquals("b", last.getAttribute("id"));
		assertEquals(last, DOMUtils.getNextElementSibling(first));
		assertEquals(first, DOMUtils.getPreviousElementSibling(last));
		assertNull(DOMUtils.getNextElementSibling(last));
		// An element with no children at all gives null, not an exception.
		assertNull(DOMUtils.getFirstElementChild(first));
	}
}
