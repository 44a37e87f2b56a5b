/*
 * Checks that the portlet descriptor editor's id matches the shared constant and the editor
 * declaration in plugin.xml. Also checks that its primary outline page is chosen from the
 * portletType field: "JSR168" gives the base outline page, "JSR286" the appedit20 one, and any
 * other value, such as "WP", none.
 */
package com.ibm.etools.portlet.appedit.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.portlet.IPortletEditModelConstants;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationContentOutlinePage20;

/**
 * The portlet deployment descriptor editor: registered for portlet.xml under the id its code (and 515's EDITOR_ID) names,
 * and its outline follows the portlet type (JSR 168 / JSR 286 outline, none for other types).
 */
public class PortletApplicationEditorTest {

	@Test
	public void registeredUnderTheIdItsCodeNames() throws Exception {
		PortletApplicationEditor editor = new PortletApplicationEditor();
		assertEquals(IPortletEditModelConstants.EDITOR_ID, editor.getEditorString());
		// plugin.xml is read relative to the working directory, so the test must run from the
		// plug-in root.
		NodeList editors = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml"))
				.getElementsByTagName("editor");
		Element found = null;
		// With duplicate ids the last matching element is the one checked; with none, found stays
		// null and the class check throws.
		for (int i = 0; i < editors.getLength(); i++)
			if (editor.getEditorString().equals(((Element) editors.item(i)).getAttribute("id")))
				found = (Element) editors.item(i);
		assertEquals(PortletApplicationEditor.class.getName(), found.getAttribute("class"));
		assertEquals("portlet.xml", found.getAttribute("filenames"));
	}

	@Test
	public void outlineFollowsThePortletType() {
		PortletApplicationEditor editor = new PortletApplicationEditor();
		editor.initializeInvalidEditingDomain();
		editor.portletType = "JSR168";
		assertTrue(editor.createPrimaryContentOutlinePage(null) instanceof PortletApplicationContentOutlinePage);
		editor.portletType = "JSR286";
		assertTrue(editor.createPrimaryContentOutlinePage(null) instanceof PortletApplicationContentOutlinePage20);
		editor.portletType = "WP";
		assertNull(editor.createPrimaryContentOutlinePage(null));
	}
}
