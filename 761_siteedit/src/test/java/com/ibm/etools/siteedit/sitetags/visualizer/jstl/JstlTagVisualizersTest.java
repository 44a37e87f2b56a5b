/*
 * Tests three visualizers. forTokens repeats copies of its body, out shows its default or value
 * text, and large wraps its body in an element of size "+4". Each test builds a one-element DOM
 * document and reads the nodes collected in the Context.
 */
package com.ibm.etools.siteedit.sitetags.visualizer.jstl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** The JSTL forTokens and out visualizers registered in plugin.xml draw their tags in the design page. */
public class JstlTagVisualizersTest {

	private static Element tag(String name) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element e = doc.createElement(name);
		doc.appendChild(e);
		return e;
	}

	@Test
	public void forTokensRepeatsCopiesOfItsBody() throws Exception {
		Element e = tag("c:forTokens");
		e.appendChild(e.getOwnerDocument().createElement("b"));
		e.appendChild(e.getOwnerDocument().createTextNode("x"));
		ForTokensTagVisualizer v = new ForTokensTagVisualizer();
		// With repeat 3 and a body of two nodes, the visual holds 3 × 2 = 6 nodes, and index 2 is
		// the b of the second copy.
		v.setRepeat(3);
		Context ctx = new Context(e, "/index.jsp");
		assertEquals(VisualizerReturnCode.OK, v.doEnd(ctx));
		List visual = ctx.getVisual();
		assertEquals(6, visual.size());
		assertEquals("b", ((Node) visual.get(2)).getNodeName());
		// The first visual node is a copy, not the tag's own child.
		assertNotSame(e.getFirstChild(), visual.get(0));
		// Repeat 0 leaves the visual empty.
		v.setRepeat(0);
		v.doEnd(ctx);
		assertTrue(ctx.getVisual().isEmpty());
	}

	@Test
	public void outShowsDefaultBeforeValue() throws Exception {
		Element e = tag("c:out");
		e.setAttribute("value", "${user.name}");
		Context ctx = new Context(e, "/index.jsp");
		new OutTagVisualizer().doEnd(ctx);
		// With only value set, the text shown is the value unchanged, ${...} expression included.
		assertEquals("${user.name}", ((Node) ctx.getVisual().get(0)).getNodeValue());
		e.setAttribute("default", "guest");
		// Once default is set, its text "guest" is shown instead of the value.
		new OutTagVisualizer().doEnd(ctx);
		assertEquals("guest", ((Node) ctx.getVisual().get(0)).getNodeValue());
	}

	@Test
	public void largeWrapsItsBodyInABigFont() throws Exception {
		Element e = tag("x:large");
		e.appendChild(e.getOwnerDocument().createTextNode("Hi"));
		Context ctx = new Context(e, "/index.jsp");
		assertEquals(VisualizerReturnCode.OK, new LargeTagVisualizer().doStart(ctx));
		// The first visual node is the wrapping element, holding the body's text.
		Element font = (Element) ctx.getVisual().get(0);
		assertEquals("+4", font.getAttribute("size"));
		assertEquals("Hi", font.getFirstChild().getNodeValue());
	}
}
