package com.ibm.etools.jsf.client.vct.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.webedit.vct.Context;

/** The client-component visualizer base: the node it edits and the short form of a value binding. */
public class ODCTagVisualizerTest {

	private static ODCTagVisualizer visualizer() {
		return new ODCTagVisualizer() {
			protected ODCControl createModel() {
				return null;
			}
		};
	}

	@Test
	public void originalNodeAndShortBinding() throws Exception {
		Element tag = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("odc:tabbedPanel");
		Context context = new Context(tag, "/p.jsp");
		context.setAttribute("ClientName", "RichPageEditor");
		ODCTagVisualizer v = visualizer();
		v.doStart(context);
		assertSame(tag, v.getOriginalNode()); // the rich page editor edits the context's own node

		assertEquals("{#linkNext}", v.getLastPartFromVBL("#{bundle.#linkNext}"));
		assertEquals("plain", v.getLastPartFromVBL("plain"));
	}
}
