/*
 * Draws two extended tags through their visualizers, each with a ContextEx whose self is the tag,
 * and checks the HTML produced. The image test binds width, height and border to EL expressions so
 * that their design-time defaults appear, while the literal value, styleClass and align pass
 * through. The dialog test checks an empty panel that has an id and a style.
 */
package com.ibm.etools.jsf.extended.visualizer;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** hx:graphicImageEx is drawn as an IMG; bound (EL) sizes and border get the 100x50, 0 design-time defaults. */
public class GraphicImageExVisualizerTest {
	@Test
	public void literalSourceBoundSizes() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("http://www.ibm.com/jsf/html_extended", "hx:graphicImageEx");
		tag.setAttribute("value", "images/logo.gif");
		tag.setAttribute("width", "#{bean.w}");
		tag.setAttribute("height", "#{bean.h}");
		tag.setAttribute("border", "#{bean.b}");
		tag.setAttribute("styleClass", "pic");
		tag.setAttribute("align", "left");
		doc.appendChild(tag);
		// The context starts empty and receives the tag through setSelf.
		ContextEx ctx = new ContextEx();
		ctx.setSelf(tag);
		// No real node is set, so the drawing works from the self node alone.
		assertEquals(null, ctx.getRealNode());
		assertEquals(VisualizerReturnCode.OK, new GraphicImageExVisualizer().doStart(ctx));
		Element img = (Element) ctx.getVisual().get(0);
		assertEquals("IMG", img.getNodeName());
		// A literal value is copied into src unchanged.
		assertEquals("images/logo.gif", img.getAttribute("src"));
		// EL sizes give way to fixed values: width 100, height 50 and, below, border 0.
		assertEquals("100", img.getAttribute("width"));
		assertEquals("50", img.getAttribute("height"));
		assertEquals("0", img.getAttribute("border"));
		// styleClass is written as class, and align is copied as it stands.
		assertEquals("pic", img.getAttribute("class"));
		assertEquals("left", img.getAttribute("align"));
	}

	/** An empty hx:panelDialog is a bordered TABLE with one row telling the user to drop content into it. */
	@Test
	public void emptyPanelDialog() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElementNS("http://www.ibm.com/jsf/html_extended", "hx:panelDialog");
		tag.setAttribute("id", "dlg");
		// The user's style must start the table's style, followed by the fixed background and
		// border settings.
		tag.setAttribute("style", "width: 200px");
		doc.appendChild(tag);
		ContextEx ctx = new ContextEx();
		ctx.setSelf(tag);
		assertEquals(VisualizerReturnCode.OK, new PanelDialogVisualizer().doStart(ctx));
		Element table = (Element) ctx.getVisual().get(0);
		assertEquals("TABLE", table.getNodeName());
		assertEquals(true, table.getAttribute("style").startsWith("width: 200px; background-color: #ffffff; border-width: 2px"));
		// Exactly one child: the single row that holds the drop hint.
		assertEquals(1, table.getChildNodes().getLength());
		// The hint text begins with the panel's id.
		assertEquals(true, table.getFirstChild().getFirstChild().getTextContent().startsWith("dlg"));
	}
}
