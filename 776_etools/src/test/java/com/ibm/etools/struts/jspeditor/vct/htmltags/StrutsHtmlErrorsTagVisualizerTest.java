/*
 * Checks that an html:errors tag with no attributes draws nothing and chooses no error keys when
 * the errors_display preference in the headless plug-in's store is false.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.struts.jspeditor.vct.HeadlessStrutsPlugin;
import com.ibm.etools.webedit.vct.Context;

/** html:errors follows the "display errors" preference when the node has no setting of its own. */
public class StrutsHtmlErrorsTagVisualizerTest {

	@Test
	public void hiddenWhenThePreferenceSaysSo() throws Exception {
		HeadlessStrutsPlugin plugin = new HeadlessStrutsPlugin();
		// Builds the preferences now, which runs the default initialisation on the store before
		// the test sets its own value.
		plugin.getStrutsPreferences();
		plugin.store.setValue("errors_display", false);
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element tag = doc.createElement("html:errors");
		doc.appendChild(tag);
		Context cxt = new Context(tag, null);
		StrutsHtmlErrorsTagVisualizer v = new StrutsHtmlErrorsTagVisualizer();
		v.doStart(cxt);
		assertTrue("nothing drawn", cxt.getVisual().isEmpty());
		// When drawing is skipped, getErrorsStrings stays null rather than empty.
		assertNull("no keys chosen for the node", v.getErrorsStrings());
	}
}
