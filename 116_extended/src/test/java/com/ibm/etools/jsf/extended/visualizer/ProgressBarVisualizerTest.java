/*
 * Runs ProgressBarVisualizer twice on tags with the same attributes, changing only the context's
 * ClientName, to show that initHidden="true" empties the drawn DIV under the preview client name
 * and not under the design one.
 */
package com.ibm.etools.jsf.extended.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;

/** The progress bar follows initHidden only in the preview client; the design page always shows the bar. */
public class ProgressBarVisualizerTest {
	/**
	 * Builds a fresh document and tag on each call, so the two runs share no nodes; initHidden is
	 * "true" and the message is "Loading" in both.
	 */
	private static Context context(String clientName) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("http://www.ibm.com/jsf/html_extended", "hx:progressBar");
		tag.setAttribute("initHidden", "true");
		tag.setAttribute("message", "Loading");
		doc.appendChild(tag);
		Context ctx = new Context(tag, "file:///page.jsp");
		// ClientName is the only input that differs between the preview and design runs.
		ctx.setAttribute("ClientName", clientName);
		return ctx;
	}

	@Test
	public void hiddenInPreviewShownInDesign() throws Exception {
		Context preview = context("PageDesignerPreview");
		new ProgressBarVisualizer().doStart(preview);
		Element div = (Element) preview.getVisual().get(0);
		assertEquals("DIV", div.getNodeName());
		// Under the preview name the DIV is drawn but has no children at all.
		assertFalse(div.hasChildNodes());

		Context design = context("PageDesigner");
		new ProgressBarVisualizer().doStart(design);
		div = (Element) design.getVisual().get(0);
		assertEquals("progressBar", div.getAttribute("class"));
		// Under the design name the DIV holds a table whose first child carries the message and
		// whose last child shows "0%".
		Element table = (Element) div.getFirstChild();
		assertEquals("progressBar-Table", table.getAttribute("class"));
		assertEquals("Loading", table.getFirstChild().getTextContent());
		assertEquals("0%", table.getLastChild().getTextContent());
	}
}
