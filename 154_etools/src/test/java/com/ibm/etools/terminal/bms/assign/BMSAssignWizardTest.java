/*
 * Writes a small BMS source with map set MSET holding maps MAP1 and MAP2, and parses it through
 * the map select page of a BMSAssignWizard. The page returns names as mapset_map and records the
 * parsed file on the wizard. The wizard's BMS helper then lets computePositionTable map screen
 * positions of MAP1 to a field name and length. A missing file clears the recorded name and sets
 * the page's error message.
 */
package com.ibm.etools.terminal.bms.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import com.ibm.etools.bms.wizards.BMSWizardsPlugin;
import com.ibm.etools.terminal.common.ScreenDimension;

/** The BMS assign wizard lists a BMS file's maps as mapset_map and maps field positions to BMS names. */
public class BMSAssignWizardTest {

	/**
	 * Creates the display, plus a plug-in stub with in-memory dialog settings, before the wizard
	 * is built.
	 */
	private static BMSAssignWizard wizard() {
		Display.getDefault();
		new BMSWizardsPlugin() {
			public IDialogSettings getDialogSettings() { return new DialogSettings("t"); }
		};
		return new BMSAssignWizard();
	}

	private static File bms() throws Exception {
		// The temporary file is deleted when the JVM exits.
		File f = File.createTempFile("set", ".bms");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		// Field USER is at row 1, column 5 with length 8; the second field, at row 2, column 10
		// with length 3, has no label.
		w.write("* test map set\nMSET     DFHMSD TYPE=MAP,TIOAPFX=YES\nMAP1     DFHMDI SIZE=(24,80)\n"
				+ "USER     DFHMDF POS=(1,5),LENGTH=8\n         DFHMDF POS=(2,10),LENGTH=3\n"
				+ "MAP2     DFHMDI SIZE=(24,80)\n         DFHMSD TYPE=FINAL\n         END\n");
		w.close();
		return f;
	}

	@Test
	public void mapSelectListsMapsAndPositionsAreComputed() throws Exception {
		BMSAssignWizard wiz = wizard();
		BMSMapSelectPage page = new BMSMapSelectPage(null);
		page.setWizard(wiz);
		String file = bms().getPath();
		String[] maps = page.createMapSelectionArray(file);
		assertEquals("MSET_MAP1", maps[0]);
		assertEquals("MSET_MAP2", maps[1]);
		// The array has more slots than maps, and the slots past the last map stay null.
		assertNull(maps[2]);
		assertEquals(file, wiz.getBmsParsedFileName());

		// Keys are (row - 1) * 80 + column + 1, so USER at (1,5) is found at 6 and the unlabelled
		// field at (2,10) at 91.
		Hashtable t = wiz.computePositionTable(new ScreenDimension(24, 80), "MAP1", wiz.getBmsHelper());
		assertEquals("", ((BMSAssignWizard.BMSFieldInfoPacket) t.get(new Integer(1))).bmsFieldName); // filler: first field after 2
		assertEquals("USER", ((BMSAssignWizard.BMSFieldInfoPacket) t.get(new Integer(6))).bmsFieldName);
		assertEquals("3", ((BMSAssignWizard.BMSFieldInfoPacket) t.get(new Integer(91))).bmsFieldLength);
	}

	@Test
	public void missingFileResetsParsedName() {
		BMSAssignWizard wiz = wizard();
		BMSMapSelectPage page = new BMSMapSelectPage(null);
		page.setWizard(wiz);
		// The preset name shows that a failed parse resets it to an empty string.
		wiz.setBmsParsedFileName("old");
		assertNull(page.createMapSelectionArray("/no/such/file.bms")[0]);
		assertEquals("", wiz.getBmsParsedFileName());
		assertNotNull(page.getErrorMessage());
	}
}
