/*
 * Tests the site layout tag visualizers on tags outside any including page: filler, spacer, color
 * table, navigation and layout. Each test builds a small DOM document and wraps the tag in a
 * Context with a page path. It then calls doStart or doEnd and checks the return code, the
 * collected visual nodes or a stored attribute.
 */
package com.ibm.etools.siteedit.sitetags.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** The site layout tag visualizers (filler, spacer, color table, navigation) outside an including page. */
public class SiteTagVisualizersTest {

	/**
	 * Creates an element of the given name as the root of a new empty document.
	 */
	private static Element tag(String name) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element e = doc.createElement(name);
		doc.appendChild(e);
		return e;
	}

	@Test
	public void fillerWithoutIncludingPageHasNoStyleAndFails() throws Exception {
		Element e = tag("layout:filler");
		e.setAttribute("type", "banner");
		FillerTagVisualizer v = new FillerTagVisualizer();
		Context ctx = new Context(e, "/index.jsp");
		// doStart returns IGNORE and leaves the style unset, so doEnd reports ERROR and produces
		// no visual.
		assertEquals(VisualizerReturnCode.IGNORE, v.doStart(ctx));
		assertEquals(null, v.getStyleValue());
		assertEquals(VisualizerReturnCode.ERROR, v.doEnd(ctx));
		assertTrue(ctx.getVisual().isEmpty());
	}

	@Test
	public void spacerIsASpaceWrappedInASpanOnlyInsideAFiller() throws Exception {
		Element filler = tag("layout:filler");
		Element spacer = filler.getOwnerDocument().createElement("layout:spacer");
		filler.appendChild(spacer);
		Context ctx = new Context(spacer, "/index.jsp");
		// With no filler visualizer registered for the parent, the spacer gives a bare text node.
		new SpacerTagVisualizer().doEnd(ctx);
		assertEquals(Node.TEXT_NODE, ((Node) ctx.getVisual().get(0)).getNodeType());
		// Once a FillerTagVisualizer is mapped to the enclosing filler, the spacer becomes a SPAN
		// holding the text "&nbsp;".
		ctx.setVisualizers(Collections.singletonMap(filler, new FillerTagVisualizer()));
		assertEquals(VisualizerReturnCode.OK, new SpacerTagVisualizer().doEnd(ctx));
		Node span = (Node) ctx.getVisual().get(0);
		assertEquals("SPAN", span.getNodeName());
		assertEquals("&nbsp;", span.getFirstChild().getNodeValue());
	}

	@Test
	public void colorTableStylesHeaderThenAlternatingRows() throws Exception {
		Element e = tag("layout:colortable");
		Document doc = e.getOwnerDocument();
		Element table = doc.createElement("TABLE");
		Element body = doc.createElement("TBODY");
		e.appendChild(table);
		// Text nodes are interleaved with TBODY and the rows, so the rows are not all adjacent
		// children.
		table.appendChild(doc.createTextNode(" "));
		table.appendChild(body);
		for (int i = 0; i < 4; i++) {
			body.appendChild(doc.createElement("TR"));
			body.appendChild(doc.createTextNode("\n"));
		}
		Context ctx = new Context(e, "/index.jsp");
		assertEquals(VisualizerReturnCode.OK, new ColorTableTagVisualizer().doEnd(ctx));
		assertEquals(1, ctx.getVisual().size());
		// no including page: an empty style map, so every row gets a (blank) style, none a class
		Element row = (Element) body.getElementsByTagName("TR").item(3);
		assertTrue(row.hasAttribute("style"));
		// The fourth row has a style but no class.
		assertTrue(!row.hasAttribute("class"));
	}

	@Test
	public void navigationLeavesItsBodyToDoEnd() throws Exception {
		Element e = tag("siteedit:navigation");
		e.setAttribute("type", "1");
		e.setAttribute("home", "on");
		// doStart returns IGNORE for a navigation tag.
		assertEquals(VisualizerReturnCode.IGNORE, new NavigationTagVisualizer().doStart(new Context(e, "/a.jsp")));
	}

	@Test
	public void layoutHandsItsPathToTheTagsItIncludes() throws Exception {
		Context ctx = new Context(tag("siteedit:layout"), "/pages/a.jsp");
		assertEquals(VisualizerReturnCode.IGNORE, new LayoutTagVisualizer().doStart(ctx));
		// The layout visualizer stores the page path under the context attribute "IncludedIn".
		assertEquals("/pages/a.jsp", ctx.getAttribute("IncludedIn"));
	}
}
