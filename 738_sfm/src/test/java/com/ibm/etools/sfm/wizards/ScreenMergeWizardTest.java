/*
 * Builds three xmlScreen objects and opens ScreenMergeWizard in a WizardDialog, with one as the
 * current screen and all three as the working set. It drives the first page through its table and
 * check boxes. S1 and S2 both have two fields at the same positions while S3 has one, so only S2
 * is listed, and checking its row completes the page.
 */
package com.ibm.etools.sfm.wizards;

import static org.junit.Assert.*;

import java.util.Hashtable;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.wizards.pages.ScreenMergeSelectScreensPage;

/**
 * The screen merge wizard's page: which captured screens it offers for merging into the current one, and its options.
 * (Finish runs a WorkspaceModifyOperation, which needs the running workspace, so it is not run here.)
 */
public class ScreenMergeWizardTest {

	/**
	 * Field i starts at 1 + i * 80 with length 5, so fields land at 1, 81, 161 and so on; screens
	 * with the same field count therefore share positions whatever the field names.
	 */
	private static xmlScreen screen(String name, String... fieldNames) {
		xmlScreen s = new xmlScreen();
		s.setName(name);
		for (int i = 0; i < fieldNames.length; i++) s.addField(new com.ibm.eNetwork.xml.xmlField(fieldNames[i], 1 + i * 80, 5));
		return s;
	}

	/**
	 * Depth-first search; when a text is given, the match must also carry that label, and the cast
	 * to Button means this form works only for buttons.
	 */
	private static <T extends Control> T find(Composite c, Class<T> type, String text) {
		for (Control k : c.getChildren()) {
			if (type.isInstance(k) && (text == null || text.equals(((Button) k).getText()))) return type.cast(k);
			if (k instanceof Composite) {
				T t = find((Composite) k, type, text);
				if (t != null) return t;
			}
		}
		return null;
	}

	@Test
	public void offersOnlyOtherScreensOfTheSameFieldLayout() throws Exception {
		new MsgsPlugin();
		xmlScreen current = screen("S1", "field_1_1", "ACCT");
		xmlScreen other = screen("S2", "CUSTNO", "field_2_1");
		Hashtable all = new Hashtable();
		all.put("S1", current);
		all.put("S2", other);
		all.put("S3", screen("S3", "X"));
		Shell shell = new Shell(Display.getDefault());
		try {
			ScreenMergeWizard wizard = new ScreenMergeWizard();
			wizard.setWorkingScreens(current, all);
			WizardDialog dialog = new WizardDialog(shell, wizard);
			dialog.create();
			ScreenMergeSelectScreensPage page = (ScreenMergeSelectScreensPage) wizard.getPages()[0];
			Composite control = (Composite) page.getControl();
			Table table = find(control, Table.class, null);
			assertEquals("only the other screen of the same layout", 1, table.getItemCount());
			assertFalse(page.isPageComplete());
			table.getItem(0).setChecked(true);
			assertTrue(page.isPageComplete());
			assertArrayEquals(new Object[] { other }, page.getScreensToMerge());
			assertTrue(page.doMergeFieldsNames() && page.doOverwriteNonDefaults() && page.doMergeRecos() && page.doDeleteOriginals());
			assertFalse(page.doMergeFieldContents());
			// Unchecking the delete option shows up at once in doDeleteOriginals.
			find(control, Button.class, "Delete files upon merging").setSelection(false);
			assertFalse(page.doDeleteOriginals());
		} finally {
			shell.dispose();
		}
	}
}
