/*
 * Checks visualizers whose visual list holds DOM nodes: RowSelectionVisualizer for a select menu
 * and for select icons, and StatisticsVisualizer. Each test builds a tag with context(), runs
 * doStart and reads the visual list. Expected texts come from ResourceHandler, so the assertions
 * follow the message bundle rather than fixed strings.
 */
package com.ibm.etools.jsf.extended.visualizer;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.vct.Context;

/** Visualizers that give their visual as HTML text: the text becomes nodes of the page's document. */
public class RowSelectionVisualizerTest {
	/**
	 * The tag name picks which form is drawn; a null useButtons leaves the attribute unset rather
	 * than empty.
	 */
	private static Context context(String tagName, String useButtons) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("http://www.ibm.com/jsf/html_extended", tagName);
		if (useButtons != null)
			tag.setAttribute("useButtons", useButtons);
		doc.appendChild(tag);
		return new Context(tag, "file:///page.jsp");
	}

	@Test
	public void selectMenuAndButtons() throws Exception {
		Context menu = context("hx:outputSelectmenu", null);
		new RowSelectionVisualizer().doStart(menu);
		// The menu form gives one select of size 1 with a single child whose text is the SelectAll
		// message.
		Element select = (Element) menu.getVisual().get(0);
		assertEquals("select", select.getNodeName());
		assertEquals("1", select.getAttribute("size"));
		assertEquals(1, select.getChildNodes().getLength());
		assertEquals(ResourceHandler.getString("RowSelectionVisualizer.SelectAll"), select.getFirstChild().getTextContent());

		// With useButtons "true" the icons form yields three nodes; the second is a submit input
		// labelled with the SelectNone message.
		Context icons = context("hx:outputSelecticons", "true");
		new RowSelectionVisualizer().doStart(icons);
		List visual = icons.getVisual();
		assertEquals(3, visual.size());
		Element none = (Element) visual.get(1);
		assertEquals("input", none.getNodeName());
		assertEquals("submit", none.getAttribute("type"));
		assertEquals(ResourceHandler.getString("RowSelectionVisualizer.SelectNone"), none.getAttribute("value"));
	}

	@Test
	public void statisticsTextIsOneTextNode() throws Exception {
		Context ctx = context("hx:outputStatistics", null);
		// The statistics visual is exactly one text node whose value equals the bundle message.
		new StatisticsVisualizer().doStart(ctx);
		assertEquals(1, ctx.getVisual().size());
		Node text = (Node) ctx.getVisual().get(0);
		assertEquals(Node.TEXT_NODE, text.getNodeType());
		assertEquals(ResourceHandler.getString("DatagridStatisticsVisualizer.Total__25_Shown__5_1"), text.getNodeValue());
	}
}
