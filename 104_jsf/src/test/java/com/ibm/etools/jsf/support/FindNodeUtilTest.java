/*
 * Builds a namespace-aware tree of f:view, then h:form, then h:panelGrid holding h:outputText,
 * with h:inputText beside the grid. It checks FindNodeUtil's ancestor and descendant searches by
 * tag name, with and without stop tags.
 */
package com.ibm.etools.jsf.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The JSF tag finders the attributes view and visualizers use. */
public class FindNodeUtilTest {
	/**
	 * Namespace of every h: element the test creates.
	 */
	private static final String H = "http://java.sun.com/jsf/html";

	@Test
	public void findersFollowTagNamesAndStopTags() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Namespace-aware, so each element made by createElementNS keeps a local name apart from
		// its prefix.
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element view = doc.createElementNS("http://java.sun.com/jsf/core", "f:view");
		Element form = doc.createElementNS(H, "h:form");
		Element grid = doc.createElementNS(H, "h:panelGrid");
		Element text = doc.createElementNS(H, "h:outputText");
		Element input = doc.createElementNS(H, "h:inputText");
		doc.appendChild(view);
		view.appendChild(form);
		form.appendChild(grid);
		grid.appendChild(text);
		form.appendChild(input);

		// ancestors run from the node outward; a stop tag ends the climb
		NodeList up = FindNodeUtil.findAncestors(text, new String[] { "outputText", "panelGrid", "view" }, null);
		assertEquals(3, up.getLength());
		assertSame(text, up.item(0));
		assertSame(view, up.item(2));
		// With form as a stop tag, the climb from text ends at form before it reaches view, so
		// only outputText and panelGrid are counted: 2.
		assertEquals(2, FindNodeUtil.findAncestors(text, new String[] { "outputText", "panelGrid", "view" }, new String[] { "form" }).getLength());

		// descendants: case-insensitive names, none below a stop tag
		NodeList down = FindNodeUtil.findDescendants(view, new String[] { "OUTPUTTEXT", "inputtext" });
		assertEquals(2, down.getLength());
		// panelGrid stops the descent, so the outputText inside it is skipped and inputText is the
		// first match.
		assertSame(input, FindNodeUtil.findDescendants(view, new String[] { "outputText", "inputText" }, new String[] { "panelGrid" }).item(0));
		// form stops the descent from view, and the only outputText lies below form, so nothing is
		// found.
		assertNull(FindNodeUtil.findDescendant(view, new String[] { "outputText" }, new String[] { "form" }));
	}
}
