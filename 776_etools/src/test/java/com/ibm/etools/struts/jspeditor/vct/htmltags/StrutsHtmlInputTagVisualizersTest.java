/*
 * Builds a one-tag document for each case and checks what three html visualizers draw. A checkbox
 * becomes an INPUT of type checkbox followed by its body text as a separate node. Cancel and
 * button become INPUTs of type submit and button, whose value comes from the value attribute or,
 * without one, from the trimmed body.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;

/** html:checkbox, html:cancel and html:button as drawn in the design page. */
public class StrutsHtmlInputTagVisualizersTest {

	/**
	 * attrs holds name/value pairs and must have even length, e.g. context("x", null, "property",
	 * "p") sets property=p; a null body adds no text node.
	 */
	private static Context context(String tagName, String body, String... attrs) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElement(tagName);
		for (int i = 0; i < attrs.length; i += 2)
			tag.setAttribute(attrs[i], attrs[i + 1]);
		if (body != null)
			tag.appendChild(doc.createTextNode(body));
		doc.appendChild(tag);
		return new Context(tag, null);
	}

	@Test
	public void checkboxIsAnInputFollowedByItsLabel() throws Exception {
		Context cxt = context("html:checkbox", "Remember me", "property", "remember");
		new StrutsHtmlCheckboxTagVisualizer().doStart(cxt);
		// Two nodes: the input first, then the label text taken from the tag's body.
		assertEquals(2, cxt.getVisual().size());
		Element input = (Element) cxt.getVisual().get(0);
		assertEquals("checkbox", input.getAttribute("type"));
		assertEquals("remember", input.getAttribute("name"));
		assertEquals("Remember me", ((org.w3c.dom.Node) cxt.getVisual().get(1)).getNodeValue());
	}

	@Test
	public void cancelIsASubmitLabelledByValueThenBody() throws Exception {
		// Without a value attribute, the body " Back " gives the value, trimmed to Back.
		Context cxt = context("html:cancel", " Back ");
		new StrutsHtmlCancelTagVisualizer().doStart(cxt);
		Element input = (Element) cxt.getVisual().get(0);
		assertEquals("submit", input.getAttribute("type"));
		assertEquals("Back", input.getAttribute("value"));

		// value=Go is given, so the body text "ignored" does not become the value.
		cxt = context("html:button", "ignored", "value", "Go");
		new StrutsHtmlButtonTagVisualizer().doStart(cxt);
		input = (Element) cxt.getVisual().get(0);
		assertEquals("button", input.getAttribute("type"));
		assertEquals("Go", input.getAttribute("value"));
	}
}
