/*
 * Builds an hx:outputSeparator with four attributes, runs SeparatorVisualizer and expects OK and a
 * single HR. The HR must carry each set attribute under its HTML name and no attribute the tag
 * lacks.
 */
package com.ibm.etools.jsf.extended.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** The separator tag is drawn as an HR carrying the tag's presentation attributes. */
public class SeparatorVisualizerTest {
	@Test
	public void separatorBecomesHr() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("http://www.ibm.com/jsf/html_extended", "hx:outputSeparator");
		// width passes through unchanged; height becomes size, noshade "true" becomes "NOSHADE"
		// and styleClass becomes class.
		tag.setAttribute("width", "80%");
		tag.setAttribute("height", "3");
		tag.setAttribute("noshade", "true");
		tag.setAttribute("styleClass", "sep");
		doc.appendChild(tag);
		Context ctx = new Context(tag, "file:///page.jsp");

		assertEquals(VisualizerReturnCode.OK, new SeparatorVisualizer().doStart(ctx));
		List visual = ctx.getVisual();
		assertEquals(1, visual.size());
		Element hr = (Element) visual.get(0);
		assertEquals("HR", hr.getNodeName());
		assertEquals("80%", hr.getAttribute("width"));
		assertEquals("3", hr.getAttribute("size"));
		assertEquals("NOSHADE", hr.getAttribute("noshade"));
		assertEquals("sep", hr.getAttribute("class"));
		// The tag has no color, and the HR gets none either, so unset attributes are not filled
		// in.
		assertFalse(hr.hasAttribute("color"));
	}
}
