/*
 * Runs the visualizer on a urlGeneration element in a fresh DOM document. A child div with a
 * dojoType gives OK and one TABLE visual of three cells. The first two images of that table take
 * the div's searchMenuIcon and searchIcon, while a plain div child gives IGNORE.
 */
package com.ibm.etools.portal.internal.vct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** The urlGeneration tag's design-time visual: the search menu row for a dojo div child, nothing otherwise. */
public class UrlGenerationVisualizerTest {

	/**
	 * Makes the tag the document element, so each call needs a new document, since a DOM document
	 * holds only one root.
	 */
	private Element tag(Document doc) {
		Element tag = doc.createElement("portal-navigation:urlGeneration");
		doc.appendChild(tag);
		return tag;
	}

	@Test
	public void dojoDivShowsSearchMenuRow() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = tag(doc);
		// The leading span shows that the div is found even when it is not the first child.
		tag.appendChild(doc.createElement("span"));
		Element div = doc.createElement("div");
		div.setAttribute("dojoType", "dijit.Menu");
		div.setAttribute("searchMenuIcon", "menu.gif");
		div.setAttribute("searchIcon", "search.gif");
		tag.appendChild(div);
		Context context = new Context(tag, null);
		assertSame(VisualizerReturnCode.OK, new UrlGenerationVisualizer().doStart(context));
		assertEquals(1, context.getVisual().size());
		// The visual list holds DOM nodes, cast to Element to read the tag name and descendants.
		Element table = (Element) context.getVisual().get(0);
		assertEquals("TABLE", table.getNodeName());
		assertEquals(3, table.getElementsByTagName("TD").getLength());
		// Image order follows the cells: the menu icon comes before the search icon.
		assertEquals("menu.gif", ((Element) table.getElementsByTagName("IMG").item(0)).getAttribute("src"));
		assertEquals("search.gif", ((Element) table.getElementsByTagName("IMG").item(1)).getAttribute("src"));
	}

	@Test
	public void withoutDojoDivTheTagIsLeftToTheDefault() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = tag(doc);
		// A div without a dojoType attribute is not enough; IGNORE leaves rendering of the tag to
		// the default.
		tag.appendChild(doc.createElement("div"));
		Context context = new Context(tag, null);
		assertSame(VisualizerReturnCode.IGNORE, new UrlGenerationVisualizer().doStart(context));
	}
}
