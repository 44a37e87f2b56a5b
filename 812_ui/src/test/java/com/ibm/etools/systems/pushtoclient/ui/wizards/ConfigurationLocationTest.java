package com.ibm.etools.systems.pushtoclient.ui.wizards;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Which archive locations the import and export wizards accept. */
public class ConfigurationLocationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void importNeedsAnExistingFileExportAnExistingFolder() throws Exception {
		File existing = tmp.newFile("c.cfg");
		String missing = new File(tmp.getRoot(), "none/c.cfg").getPath();
		assertNotNull(ConfigurationImportWizardLocationPage.locationError("", false));
		assertNull(ConfigurationImportWizardLocationPage.locationError(existing.getPath(), false));
		assertNotNull(ConfigurationImportWizardLocationPage.locationError(missing, false));
		assertNull(ConfigurationImportWizardLocationPage.locationError(new File(tmp.getRoot(), "new.cfg").getPath(), true));
		assertNotNull(ConfigurationImportWizardLocationPage.locationError(missing, true));
	}
}
