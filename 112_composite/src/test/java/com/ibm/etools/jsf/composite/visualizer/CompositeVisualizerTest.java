/*
 * Checks that the composite visualizer builds a DIV as the tag's visual and moves the tag's
 * element and text children into it, leaving the tag empty.
 */
package com.ibm.etools.jsf.composite.visualizer;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;

public class CompositeVisualizerTest {

	@Test
	public void compositeChildrenMoveIntoADottedDiv() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element comp = doc.createElement("lib:card");
		comp.appendChild(doc.createElement("span"));
		comp.appendChild(doc.createTextNode("text"));
		doc.appendChild(comp);
		// The context pairs the composite tag with a page path ending in .xhtml.
		Context context = new Context(comp, "/p/page.xhtml");
		new CompositeVisualizer().doStart(context);
		Element div = (Element) context.getVisual().get(0);
		assertEquals("DIV", div.getTagName());
		assertEquals(2, div.getChildNodes().getLength());
		// The tag has no children left, so the two nodes were moved into the DIV, not copied.
		assertEquals(0, comp.getChildNodes().getLength());
	}
}
