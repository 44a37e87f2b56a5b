/*
 * Renders a dojo button element through ButtonVisualizer and checks that its visual is an input
 * button carrying the label as value and the style class as class.
 */
package com.ibm.etools.jsf.jsfdojo.internal.vct;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;

public class ButtonVisualizerTest {

	@Test
	public void buttonShowsItsLabelAsAnInputButton() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Namespace awareness lets createElementNS keep the d prefix and the namespace on the
		// element.
		f.setNamespaceAware(true);
		Document doc = f.newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("urn:dojo", "d:button");
		tag.setAttribute("label", "Save");
		tag.setAttribute("styleClass", "big");
		doc.appendChild(tag);
		Context context = new Context(tag, "/p/page.jsp");
		new ButtonVisualizer().doStart(context);
		// The first node of the visual list is expected to be the input.
		Element input = (Element) context.getVisual().get(0);
		assertEquals("INPUT", input.getTagName());
		assertEquals("button", input.getAttribute("type"));
		assertEquals("Save", input.getAttribute("value"));
		assertEquals("big", input.getAttribute("class"));
	}
}
