/*
 * Reads plugin.xml, instantiates every visualizer class it registers for the extended tag library
 * and checks that each one is a CustomTagVisualizer. It then draws one tag through its registered
 * class, so the test covers both the registration and the drawing.
 */
package com.ibm.etools.jsf.extended.vct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

/** The hx tags registered on the visualCustomTag point resolve to their *Vct, which draw the tag. */
public class ExtendedVctRegistrationTest {
	@Test
	public void registeredTagsResolveToVctsThatDrawTheTag() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// The path is relative, so the test must run with the plug-in project as its working
		// directory.
		Document px = f.newDocumentBuilder().parse(new File("plugin.xml"));
		Map byTag = new HashMap();
		NodeList libs = px.getElementsByTagName("vtaglib");
		for (int i = 0; i < libs.getLength(); i++) {
			Element lib = (Element) libs.item(i);
			// Every vtaglib element must name the same URI, so all tags can share one table keyed
			// by name.
			assertEquals("http://www.ibm.com/jsf/html_extended", lib.getAttribute("uri"));
			NodeList tags = lib.getElementsByTagName("vtag");
			for (int j = 0; j < tags.getLength(); j++) {
				Element t = (Element) tags.item(j);
				// Each registered class needs an accessible no-argument constructor; a class that
				// cannot be found or created fails the test here.
				Object vct = Class.forName(t.getAttribute("class")).newInstance();
				// The tag name is the assertion message, so a failure names the tag.
				assertTrue(t.getAttribute("name"), vct instanceof CustomTagVisualizer);
				byTag.put(t.getAttribute("name"), vct);
			}
		}
		// Counts distinct names: a tag registered twice overwrites its entry and brings the count
		// below 47.
		assertEquals(47, byTag.size());

		// the Vct registered for hx:outputSeparator draws it through VctBase.doStart -> its visualizer
		// (doStart traces through the JSF plug-in, which the platform creates)
		new com.ibm.etools.jsf.JsfPlugin();
		Document doc = f.newDocumentBuilder().newDocument();
		Element sep = doc.createElementNS("http://www.ibm.com/jsf/html_extended", "hx:outputSeparator");
		sep.setAttribute("width", "50%");
		doc.appendChild(sep);
		Context ctx = new Context(sep, "file:///page.jsp");
		CustomTagVisualizer vct = (CustomTagVisualizer) byTag.get("outputSeparator");
		assertEquals(VisualizerReturnCode.OK, vct.doStart(ctx));
		// The first node of the visual must be an HR that keeps the width value unchanged.
		Element hr = (Element) ctx.getVisual().get(0);
		assertEquals("HR", hr.getNodeName());
		assertEquals("50%", hr.getAttribute("width"));
	}
}
