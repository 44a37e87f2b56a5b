/*
 * Checks that an element carrying a jsfc attribute is drawn as an element named by that
 * attribute's value. The drawn element keeps the other attributes and the child elements but loses
 * jsfc. It also checks that the provider offers a visualizer for span and none for a null name.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.vct.Context;

public class JSFCVisualizerTest {

	@Test
	public void jsfcElementIsShownAsTheNamedComponent() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element span = doc.createElement("span");
		// The value is padded with spaces, yet the expected tag name is "h:inputText", so the name
		// is trimmed.
		span.setAttribute("jsfc", " h:inputText ");
		span.setAttribute("value", "#{bean.name}");
		span.appendChild(doc.createElement("b"));
		Context context = new Context(span, "/page.xhtml");
		assertEquals(1, new JSFCVisualizer().doStart(context));
		List<?> visual = context.getVisual();
		Element shown = (Element) visual.get(0);
		assertEquals("h:inputText", shown.getTagName());
		assertEquals("#{bean.name}", shown.getAttribute("value"));
		assertFalse(shown.hasAttribute("jsfc"));
		// The child element b is carried over to the drawn element.
		assertEquals("b", shown.getFirstChild().getNodeName());
		assertTrue(new JSFCVisualizerProvider().hasVisualizer("span"));
		assertNull(new JSFCVisualizerProvider().getVisualizer(null));
	}
}
