/*
 * Tests the PanelVisualizer base through an anonymous subclass with no overrides, on
 * namespace-aware DOMs. It covers a panel group drawn as one table cell, a placeholder table for a
 * missing facet, splitting of a style class list and the default table built from a panelGrid.
 */
package com.ibm.etools.jsf.support.visualization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** The JSF panel visualizer base: groups, empty facets, style class lists, default table. */
public class PanelVisualizerTest {
	/**
	 * JUnit makes a new test instance per method, so each test gets its own visualizer.
	 */
	private final PanelVisualizer panel = new PanelVisualizer() {
	};

	private Document newDoc() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().newDocument();
	}

	@Test
	public void groupPutsComponentsInOneCellSkippingFacets() throws Exception {
		Document doc = newDoc();
		Element group = doc.createElementNS("http://java.sun.com/jsf/html", "h:panelGroup");
		Element text = doc.createElementNS("http://java.sun.com/jsf/html", "h:outputText");
		group.appendChild(text);
		group.appendChild(doc.createElementNS("http://java.sun.com/jsf/core", "f:facet"));
		doc.appendChild(group);
		Context ctx = new Context(group, "file:///p.jsp");

		assertEquals(VisualizerReturnCode.OK, panel.visualizeGroup(ctx, group));
		// The first grandchild of the table is the cell; the f:facet child is left out of it, so
		// the cell holds only text.
		Element table = (Element) ctx.getVisual().get(0);
		Element td = (Element) table.getFirstChild().getFirstChild();
		assertEquals(1, td.getChildNodes().getLength());
		assertSame(text, td.getFirstChild());
	}

	@Test
	public void emptyFacetGetsPlaceholderTable() throws Exception {
		Document doc = newDoc();
		Element grid = doc.createElementNS("http://java.sun.com/jsf/html", "h:panelGrid");
		doc.appendChild(grid);
		Context ctx = new Context(grid, "file:///p.jsp");

		// A null facet node still yields a full-width table containing a TD, which the next lines
		// check.
		panel.visualizeFacet(ctx, "header", null);
		Element table = (Element) ctx.getVisual().get(0);
		assertEquals("TABLE", table.getNodeName());
		assertEquals("100%", table.getAttribute("width"));
		assertEquals("TD", table.getFirstChild().getFirstChild().getNodeName());
	}

	@Test
	public void classesAndDefaultTable() throws Exception {
		// Traced from the expected array, " a, b, ,c," gives "a", "b", "" for the blank piece, and
		// "c"; the trailing comma adds no element.
		assertArrayEquals(new String[] { "a", "b", "" , "c" }, panel.getClasses(" a, b, ,c,"));
		// null input gives an empty array, not null.
		assertEquals(0, panel.getClasses(null).length);

		Document doc = newDoc();
		Element grid = doc.createElementNS("http://java.sun.com/jsf/html", "h:panelGrid");
		grid.setAttribute("border", "2");
		grid.setAttribute("styleClass", "grid");
		grid.setAttribute("columns", "3");
		doc.appendChild(grid);
		Element table = panel.createDefaultTable(new Context(grid, "file:///p.jsp"));
		assertEquals("2", table.getAttribute("border"));
		assertEquals("grid", table.getAttribute("class"));
		// border is copied and styleClass becomes class, but columns is not carried over, so
		// getAttribute returns the empty string DOM gives for an absent attribute.
		assertEquals("", table.getAttribute("columns"));
	}
}
