/*
 * Draws a command button tag from attribute pairs with the visualizer and inspects the first
 * visual node. With an icon attribute the result is a BUTTON holding text followed by an image.
 * Without one it is a submit INPUT, and its style string is checked for order.
 */
package com.ibm.etools.jsf.extended.visualizer;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;

/** hx:commandExButton: a BUTTON with label and icon when iconNormal is set, else a submit INPUT. */
public class CommandButtonExVisualizerTest {
	/**
	 * attrs holds name and value pairs, so its length must be even; the first node of the visual
	 * is returned.
	 */
	private Element draw(String[] attrs) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("http://www.ibm.com/jsf/html_extended", "hx:commandExButton");
		// Steps by two: attrs[i] is a name and attrs[i + 1] is its value.
		for (int i = 0; i < attrs.length; i += 2) tag.setAttribute(attrs[i], attrs[i + 1]);
		doc.appendChild(tag);
		Context ctx = new Context(tag, "file:///page.jsp");
		new CommandButtonExVisualizer().doStart(ctx);
		return (Element) ctx.getVisual().get(0);
	}

	@Test
	public void iconButtonAndSubmitInput() throws Exception {
		Element b = draw(new String[] { "value", "Go", "iconNormal", "go.gif", "styleClass", "btn" });
		assertEquals("BUTTON", b.getNodeName());
		// The text node keeps a trailing space before the image that follows it.
		assertEquals("Go ", b.getFirstChild().getNodeValue());
		assertEquals("go.gif", ((Element) b.getLastChild()).getAttribute("src"));
		// styleClass is written out as the HTML class attribute.
		assertEquals("btn", b.getAttribute("class"));

		Element in = draw(new String[] { "value", "Send", "style", "color:red", "image", "bg.gif" });
		assertEquals("INPUT", in.getNodeName());
		// With no icon, the button becomes a submit INPUT carrying its value.
		assertEquals("submit", in.getAttribute("type"));
		assertEquals("Send", in.getAttribute("value"));
		// the background image comes first; the unresolvable image gives no size; the user's style last
		assertEquals("background-image:url('bg.gif');background-repeat:no-repeat;color:red", in.getAttribute("style"));
	}
}
