/*
 * Checks how PanelBoxVisualizer draws an hx:panelBox as a TABLE, read as the first node of the
 * context's visual list. Each test builds its own document with the box as the root element, wraps
 * the box in a Context with a page URI, runs doStart and inspects the table. One test covers
 * attribute mapping and one row per component when a facet sits among the children; the other
 * covers a box with no children.
 */
package com.ibm.etools.jsf.extended.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;

/**
 * The panel box is drawn as a table: one cell per component (facets skipped), one row each in
 * page direction; an empty box shows its id and an instruction.
 */
public class PanelBoxVisualizerTest {
	private static final String HX = "http://www.ibm.com/jsf/html_extended";

	/**
	 * Returns a new empty document from a namespace-aware builder, so the tests share no nodes.
	 */
	private Document newDoc() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		return f.newDocumentBuilder().newDocument();
	}

	@Test
	public void componentsInPageDirection() throws Exception {
		Document doc = newDoc();
		Element box = doc.createElementNS(HX, "hx:panelBox");
		box.setAttribute("layout", "pageDirection");
		box.setAttribute("border", "1");
		box.setAttribute("styleClass", "box");
		// Three children with the facet in the middle; the expected two rows show that the facet
		// gets no row.
		Element a = doc.createElementNS("http://java.sun.com/jsf/html", "h:outputText");
		Element facet = doc.createElementNS("http://java.sun.com/jsf/core", "f:facet");
		Element b = doc.createElementNS("http://java.sun.com/jsf/html", "h:inputText");
		box.appendChild(a);
		box.appendChild(facet);
		box.appendChild(b);
		doc.appendChild(box);
		Context ctx = new Context(box, "file:///page.jsp");

		new PanelBoxVisualizer().doStart(ctx);
		Element table = (Element) ctx.getVisual().get(0);
		assertEquals("TABLE", table.getNodeName());
		// border is copied as given, while styleClass comes out under the HTML name class.
		assertEquals("1", table.getAttribute("border"));
		assertEquals("box", table.getAttribute("class"));
		assertEquals(2, table.getChildNodes().getLength());
		// The path is table, row, cell, component; assertSame shows the component element itself
		// sits in the cell, not a new node.
		assertSame(a, table.getFirstChild().getFirstChild().getFirstChild());
		assertSame(b, table.getLastChild().getFirstChild().getFirstChild());
	}

	@Test
	public void emptyBoxShowsItsId() throws Exception {
		Document doc = newDoc();
		Element box = doc.createElementNS(HX, "hx:panelBox");
		// The id is the box's only attribute and it has no children, so the table should hold only
		// the placeholder row.
		box.setAttribute("id", "box1");
		doc.appendChild(box);
		Context ctx = new Context(box, "file:///page.jsp");

		new PanelBoxVisualizer().doStart(ctx);
		Element table = (Element) ctx.getVisual().get(0);
		assertEquals(1, table.getChildNodes().getLength());
		// Only the start of the text is fixed to the id; the instruction text after it is not
		// checked.
		assertTrue(table.getTextContent().startsWith("box1"));
	}
}
