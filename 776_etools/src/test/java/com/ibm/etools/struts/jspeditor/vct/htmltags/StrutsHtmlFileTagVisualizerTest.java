/*
 * Runs the html:file visualizer on one tag and checks that it returns OK with a single INPUT of
 * type file. The Struts attribute names are mapped to HTML ones: property becomes name and
 * styleClass becomes class.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** The design page draws html:file as a file INPUT carrying the tag's HTML attributes. */
public class StrutsHtmlFileTagVisualizerTest {

	@Test
	public void drawsFileInput() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElement("html:file");
		tag.setAttribute("property", "upload");
		tag.setAttribute("styleClass", "wide");
		doc.appendChild(tag);
		Context cxt = new Context(tag, null);
		assertEquals(VisualizerReturnCode.OK, new StrutsHtmlFileTagVisualizer().doStart(cxt));
		// Only one visual node: no label or text is added beside the input.
		assertEquals(1, cxt.getVisual().size());
		Element input = (Element) cxt.getVisual().get(0);
		assertEquals("INPUT", input.getTagName());
		assertEquals("file", input.getAttribute("type"));
		assertEquals("upload", input.getAttribute("name"));
		// styleClass=wide comes out as class=wide, so the attribute is renamed, not copied under
		// its own name.
		assertEquals("wide", input.getAttribute("class"));
	}
}
