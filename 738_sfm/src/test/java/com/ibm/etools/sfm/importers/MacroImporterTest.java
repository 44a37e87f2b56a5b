/*
 * Writes macro XML to temporary files and passes each to MacroImporter.loadAndConvertHMAFile. It
 * then checks that the import wizard asks for a progress monitor and adds one page.
 */
package com.ibm.etools.sfm.importers;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.ibm.etools.sfm.wizards.HMAImportWizard;

/** The host macro import wizard's importer: which files it reads, and the wizard's single file page. */
public class MacroImporterTest {

	/**
	 * There are two screen elements, so a successful parse yields a parsed macro of size 2.
	 */
	private static final String MACRO = "<HAScript name=\"logon\"><screen name=\"Screen1\"><description>"
			+ "<numfields number=\"3\"/></description></screen><screen name=\"Screen2\"><description/></screen></HAScript>";

	@Test
	public void readsMacroFilesWithAnExtensionOnly() throws Exception {
		File dir = Files.createTempDirectory("hma").toFile();
		File noExt = new File(dir, "logon");
		Files.write(noExt.toPath(), MACRO.getBytes("UTF-8"));
		// The same content without an extension gives null, as does an .hma file that isn't XML.
		assertNull(MacroImporter.loadAndConvertHMAFile(noExt, null));

		File hma = new File(dir, "logon.hma");
		Files.write(hma.toPath(), MACRO.getBytes("UTF-8"));
		assertEquals(2, MacroImporter.loadAndConvertHMAFile(hma, null).getHODParsedMacro().size());

		File bad = new File(dir, "bad.hma");
		Files.write(bad.toPath(), "not xml".getBytes("UTF-8"));
		assertNull(MacroImporter.loadAndConvertHMAFile(bad, null));
	}

	@Test
	public void wizardHasTheMacroFilePage() {
		HMAImportWizard w = new HMAImportWizard();
		assertTrue(w.needsProgressMonitor());
		w.addPages();
		assertEquals(1, w.getPageCount());
	}
}
