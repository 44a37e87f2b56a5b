package com.ibm.etools.rad.templates.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;

/**
 * The template wizard's rules that run before any page is shown: whether a folder is a template
 * library (the check the wizard and the library preference page make), and the captions it forms
 * from field names.
 */
public class TemplateWizardRulesTest {

	@Test
	public void templateLibraryNeedsItsDescriptorAtTheTop() throws Exception {
		File dir = Files.createTempDirectory("twlib").toFile();
		// the mistake: the descriptor one level too deep
		File sub = new File(dir, "templates");
		sub.mkdir();
		new FileWriter(new File(sub, "templatelibrary.xml")).close();
		assertFalse(WizardManager.isValidTemplateLibrary(dir));
		assertFalse(WizardManager.isValidTemplateLibrary(new File(dir, "missing")));
		assertFalse(WizardManager.isValidTemplateLibrary(null));
		new FileWriter(new File(dir, "templatelibrary.xml")).close();
		assertTrue(WizardManager.isValidTemplateLibrary(dir));
		// a file is no library
		assertFalse(WizardManager.isValidTemplateLibrary(new File(dir, "templatelibrary.xml")));
	}

	@Test
	public void captionsFromFieldNames() {
		assertEquals("First Name", WizardManager.formCaptionName("FIRST_NAME"));
		assertEquals("First Name", WizardManager.formCaptionName("firstName"));
		assertEquals("Zip", WizardManager.formCaptionName("zip"));
	}
}
