/*
 * Writes UIM source lines to a temp file and runs UIMParser with a UIMDocumentConverter and
 * UIMDocumentValidator. It then checks the converter's status modules and the .htm files written
 * under the output root.
 */
package com.ibm.etools.webfacing.uim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** UIM help panel groups (host source, 12 columns of sequence and date first) become one HTML page a help module. */
public class UIMConversionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private UIMDocumentConverter convert(String... lines) throws Exception {
		File src = tmp.newFile("help.uim");
		FileWriter w = new FileWriter(src);
		for (String l : lines) {
			// Twelve leading blanks fill the sequence and date columns, so each tag starts after
			// them.
			w.write("            " + l + "\n");
		}
		w.close();
		// The member name MYLIB/QPNLSRC(MYHELP) maps to the output folder MYLIB/QPNLSRC/MYHELP, as
		// the next test shows.
		UIMDocumentConverter c = new UIMDocumentConverter(tmp.getRoot().getPath(), "MYLIB/QPNLSRC(MYHELP)");
		new UIMParser().parse(src.getPath(), c, new UIMDocumentValidator());
		return c;
	}

	@Test
	public void writesAPageForEachHelpModule() throws Exception {
		UIMDocumentConverter c = convert(":PNLGRP.", ":HELP NAME=MOD1.Title line", ":P.Some text here.", ":EHELP.",
				":HELP NAME=MOD2.Other", ":EHELP.", ":EPNLGRP.");
		assertEquals(2, c.getConversionStatus().getModules().size());
		File dir = new File(tmp.getRoot(), "MYLIB/QPNLSRC/MYHELP");
		String page = new String(Files.readAllBytes(new File(dir, "MOD1.htm").toPath()), "UTF-8");
		// The anchor name is the folder path followed by the module name.
		assertTrue(page.contains("<a name=\"MYLIB/QPNLSRC/MYHELP/MOD1\">"));
		assertTrue(page.contains("<span class=\"help_module_title\">Title line</span>"));
		assertTrue(page.contains("Some text here."));
		assertTrue(new File(dir, "MOD2.htm").exists());
	}

	@Test
	public void duplicateModuleNamesStopTheConversion() throws Exception {
		// MOD1 and mod1 clash, so the names are compared regardless of case.
		UIMDocumentConverter c = convert(":PNLGRP.", ":HELP NAME=MOD1.A", ":EHELP.", ":HELP NAME=mod1.B", ":EHELP.",
				":EPNLGRP.");
		// The status holds one OUT_OF_MODULES entry with error UIM0150 in place of the modules,
		// and no page is written for MOD1.
		assertEquals(1, c.getConversionStatus().getModules().size());
		UIMModuleInfo info = (UIMModuleInfo) c.getConversionStatus().getModules().get(0);
		assertEquals(UIMModuleInfo.OUT_OF_MODULES, info.getName());
		assertEquals("UIM0150", ((UIMModuleError) info.getErrors().get(0)).msgId);
		assertFalse(new File(tmp.getRoot(), "MYLIB/QPNLSRC/MYHELP/MOD1.htm").exists());
	}
}
