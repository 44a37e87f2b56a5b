package com.ibm.etools.siteedit.site.newwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

/**
 * The site designer's JSP file wizard: its id (the one its code generation models are looked up by)
 * is the id plugin.xml registers the wizard and its model under.
 */
public class SiteJSPWebRegionWizardTest {

	@Test
	public void idMatchesRegistrations() throws Exception {
		Display.getDefault();
		SiteJSPWebRegionWizard w = new SiteJSPWebRegionWizard();
		String id = w.getId();
		assertEquals("com.ibm.etools.siteedit.SiteJSPWebRegionWizard", id);
		String xml = new String(Files.readAllBytes(new File("plugin.xml").toPath()), "UTF-8");
		assertTrue(xml.contains("id=\"" + id + "\" name=\"%wizard.newJSP\"\n            class=\"" + SiteJSPWebRegionWizard.class.getName() + "\""));
		assertTrue(xml.contains("wizardId=\"" + id + "\""));
	}
}
