package com.ibm.etools.jsf.facelet.internal.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;

public class FaceletTagVisualizerTest {

	@Test
	public void tagIsShownAsDivHoldingItsChildrenAndEmptinessIgnoresBlanks() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElement("ui:fragment");
		tag.appendChild(doc.createElement("a"));
		tag.appendChild(doc.createTextNode("text"));
		Context context = new Context(tag, "/page.xhtml");
		FaceletTagVisualizer visualizer = new FaceletTagVisualizer();
		visualizer.doStart(context);
		Element div = (Element) context.getVisual().get(0);
		assertEquals("DIV", div.getTagName());
		assertEquals("a", div.getFirstChild().getNodeName());
		assertEquals("text", div.getLastChild().getNodeValue());
		assertEquals(0, tag.getChildNodes().getLength());

		Element blank = doc.createElement("ui:define");
		blank.appendChild(doc.createTextNode(" \n\t "));
		blank.appendChild(doc.createComment("note"));
		assertTrue(visualizer.isEmptyNode(blank));
		assertFalse(visualizer.isEmptyNode(div));
	}
}
