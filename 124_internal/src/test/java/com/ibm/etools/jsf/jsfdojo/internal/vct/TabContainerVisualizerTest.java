package com.ibm.etools.jsf.jsfdojo.internal.vct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

import com.ibm.etools.webedit.vct.Context;

public class TabContainerVisualizerTest {

	@Test
	public void clickOnATabHeaderMakesThatTabActive() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("urn:dojo", "d:tabContainer");
		Element first = doc.createElement("pane");
		first.setAttribute("title", "One");
		Element second = doc.createElement("pane");
		second.setAttribute("title", "Two");
		tag.appendChild(first);
		tag.appendChild(second);
		doc.appendChild(tag);

		final Context context = new Context(tag, "/p/page.jsp");
		final TabContainerVisualizer visualizer = new TabContainerVisualizer();
		final int[] refreshed = { 0 };
		context.setRefresher(new Runnable() {
			public void run() {
				refreshed[0]++;
				visualizer.doStart(context);
			}
		});
		visualizer.doStart(context);
		assertEquals(0, visualizer.activeTabIndex);

		// the header cell of the second tab (index 1) in the visual
		Element visual = (Element) context.getVisual().get(0);
		NodeList cells = visual.getElementsByTagName("TD");
		Element secondHeader = null;
		for (int i = 0; i < cells.getLength(); i++)
			if ("1".equals(((Element) cells.item(i)).getAttribute("tabNodeIndex")))
				secondHeader = (Element) cells.item(i);
		assertTrue(secondHeader != null);

		Range range = ((DocumentRange) doc).createRange();
		range.selectNodeContents(secondHeader);
		context.setRange(range);
		visualizer.handleEvent(context);
		assertEquals(1, refreshed[0]);
		assertEquals(1, visualizer.activeTabIndex);
	}
}
