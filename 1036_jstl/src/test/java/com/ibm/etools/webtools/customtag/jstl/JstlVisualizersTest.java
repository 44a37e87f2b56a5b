/*
 * Tests that the out and forEach visualizers put the expected nodes in the visual list, that the
 * catch tag's view shows and writes back its var attribute, and that the output template writes an
 * out tag under the model's taglib prefix. The widget test needs an SWT display, and its shell is
 * disposed in a finally block.
 */
package com.ibm.etools.webtools.customtag.jstl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.customtag.jstl.attribute.composites.CatchAttributesComposite;
import com.ibm.etools.webtools.customtag.jstl.visualizers.ForEachTagVisualizer;
import com.ibm.etools.webtools.customtag.jstl.visualizers.OutTagVisualizer;

/** The JSTL core tags in the design page (visualizers) and the catch tag's attribute view. */
public class JstlVisualizersTest {
	private static Document newDocument() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	@Test
	public void outShowsExpressionInItalicsOrTheDefault() throws Exception {
		Document doc = newDocument();
		Element out = doc.createElement("c:out");
		out.setAttribute("value", "${bean.name}");
		Context context = new Context(out, "/p.jsp");
		assertEquals(VisualizerReturnCode.OK, new OutTagVisualizer().doStart(context));
		Element span = (Element) context.getVisual().get(0);
		Node italic = span.getChildNodes().item(1);
		assertEquals("I", italic.getNodeName());
		assertEquals("${bean.name}", italic.getTextContent());

		// An empty value makes the visual fall back to the default attribute, shown as the span's
		// last text node.
		out.setAttribute("value", "");
		out.setAttribute("default", "none");
		new OutTagVisualizer().doStart(context);
		assertEquals("none", ((Element) context.getVisual().get(0)).getLastChild().getNodeValue());
	}

	@Test
	public void forEachBracesItsBody() throws Exception {
		Document doc = newDocument();
		Element loop = doc.createElement("c:forEach");
		loop.appendChild(doc.createTextNode("row"));
		Context context = new Context(loop, "/p.jsp");
		new ForEachTagVisualizer().doStart(context);
		List visual = context.getVisual();
		// The body's text node stands between a leading node and a closing "}" node.
		assertEquals(3, visual.size());
		assertEquals("row", ((Node) visual.get(1)).getNodeValue());
		assertEquals("}", ((Node) visual.get(2)).getNodeValue());
	}

	@Test
	public void catchViewWritesAndRemovesVar() throws Exception {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		try {
			Element c = newDocument().createElement("c:catch");
			c.setAttribute("var", "err");
			CatchAttributesComposite view = new CatchAttributesComposite(shell, SWT.NONE);
			// setElement fills the fields from the element, so the first Text found shows "err".
			view.setElement(c);
			Text text = findText(view);
			assertEquals("err", text.getText());
			// Edits write back at once: a non-empty text sets var, and an empty text removes the
			// attribute rather than leaving var="".
			text.setText("ex");
			assertEquals("ex", c.getAttribute("var"));
			text.setText("");
			assertNull(c.getAttributeNode("var"));
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void outputTemplateWritesOutTagWithTheTaglibPrefix() {
		// The model is a dynamic proxy for both interfaces: getTaglibPrefix answers "core" and
		// every other method "bean.name", so the written value becomes "${bean.name}".
		Object model = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { com.ibm.etools.webtools.customtag.jstl.databind.templates.BeanInterface.class,
						com.ibm.etools.webtools.customtag.jstl.databind.templates.JSTLInterface.class },
				(proxy, method, args) -> method.getName().equals("getTaglibPrefix") ? "core" : "bean.name");
		String markup = new com.ibm.etools.webtools.customtag.jstl.databind.templates.OutputTemplate()
				.generate((com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface) model);
		assertEquals("<core:out value=\"${bean.name}\"/>", markup.trim());
	}

	/**
	 * Searches the widget tree depth first and returns the first Text in child order, or null when
	 * there is none.
	 */
	private static Text findText(org.eclipse.swt.widgets.Composite parent) {
		for (org.eclipse.swt.widgets.Control child : parent.getChildren()) {
			if (child instanceof Text)
				return (Text) child;
			if (child instanceof org.eclipse.swt.widgets.Composite) {
				Text t = findText((org.eclipse.swt.widgets.Composite) child);
				if (t != null)
					return t;
			}
		}
		return null;
	}
}
