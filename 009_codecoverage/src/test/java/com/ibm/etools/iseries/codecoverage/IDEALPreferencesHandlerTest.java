/*
 * Keeps the handler and plugin.xml in step: the first page element's id and class must be the id
 * and page class the handler reports, and that page must be a workbench preference page.
 */
package com.ibm.etools.iseries.codecoverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class IDEALPreferencesHandlerTest
{
	/** The handler opens the page under the id the workbench registers it with (plugin.xml). */
	@Test
	public void handlerOpensTheRegisteredPage() throws Exception
	{
		IDEALPreferencesHandler handler = new IDEALPreferencesHandler();
		// The path is relative, so the test must run with the plug-in root as working directory;
		// only the first page element is read.
		NodeList pages = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("plugin.xml")).getElementsByTagName("page");
		Element page = (Element) pages.item(0);

		assertEquals(page.getAttribute("id"), handler.getPreferencePageId());
		assertEquals(page.getAttribute("class"), handler.getPreferencePage().getClass().getName());
		assertTrue(handler.getPreferencePage() instanceof org.eclipse.ui.IWorkbenchPreferencePage);
	}
}
