/*
 * Builds an h:panelGrid with a header facet holding an output text, an empty footer facet, and an
 * h:facet from the html library. A template holds three FACET markers. After replaceFacets, the
 * header marker becomes a span holding the facet's element, the footer marker becomes the
 * empty-facet drop text, and the caption marker is gone.
 */
package com.ibm.etools.jsf.internal.visualizer.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.etools.jsf.internal.nls.Messages;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** A visualization template's FACET markers take the real tag's f:facet content. */
public class JsfVisualizationTemplateUtilTest {
	private static final String CORE = "http://java.sun.com/jsf/core";
	private static final String HTML = "http://java.sun.com/jsf/html";

	@Test
	public void facetMarkersAreReplacedByTheFacetContent() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element grid = doc.createElementNS(HTML, "h:panelGrid");
		doc.appendChild(grid);
		Element header = doc.createElementNS(CORE, "f:facet");
		header.setAttribute("name", "header");
		Element text = doc.createElementNS(HTML, "h:outputText");
		// The leading whitespace text node shows that the span takes the first element, not the
		// first child.
		header.appendChild(doc.createTextNode(" "));
		header.appendChild(text);
		grid.appendChild(header);
		Element footer = doc.createElementNS(CORE, "f:facet");
		footer.setAttribute("name", "footer");
		grid.appendChild(footer);
		Element notCore = doc.createElementNS(HTML, "h:facet"); // same local name, not the core library
		notCore.setAttribute("name", "caption");
		notCore.appendChild(doc.createElementNS(HTML, "h:outputLabel"));
		grid.appendChild(notCore);

		Element template = doc.createElement("DIV");
		// One marker for each facet name, in this order.
		for (String name : new String[] { "header", "footer", "caption" }) {
			Element marker = doc.createElement("FACET");
			marker.setAttribute("name", name);
			template.appendChild(marker);
		}

		// Rewrites the template in place.
		JsfVisualizationTemplateUtil.replaceFacets(template, grid);

		// header: a span holding the facet's first element; footer: the empty-facet drop text; caption: nothing
		assertEquals(2, template.getChildNodes().getLength());
		// The header span comes first and holds the very text element from the facet, so it is
		// moved, not copied.
		Element span = (Element) template.getFirstChild();
		assertEquals("header", span.getAttribute("dnd.facetname"));
		assertSame(text, span.getFirstChild());
		Element drop = (Element) template.getLastChild();
		assertEquals("footer", drop.getAttribute("dnd.facetname"));
		// The footer facet has no element, so its marker shows the no-content message.
		assertEquals(Messages.FACET_NO_CONTENT, drop.getTextContent());
	}
}
