/*
 * Puts the customizer dialog's button bar on a plain shell, with a stub customizer that counts
 * saves. It then checks that the Restore Defaults button is added beside the standard OK button,
 * and that pressing OK still ends in a save.
 */
package com.ibm.etools.rpe.internal.ui.palette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteCustomizer;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

import com.ibm.etools.webedit.palette.ResourceHandler;

/** The palette customizer dialog: it adds Restore Defaults and leaves the other buttons to the GEF dialog. */
public class RPEPaletteCustomizerDialogTest {

	@Test
	public void hasRestoreDefaultsAndOkStillSaves() {
		Shell shell = new Shell(Display.getDefault());
		// Counts save calls from the stub customizer; the anonymous class can only change an array
		// slot.
		final int[] saved = new int[1];
		PaletteCustomizer customizer = new PaletteCustomizer() {
			public void revertToSaved() { }
			public void save() { saved[0]++; }
			public boolean canDelete(PaletteEntry entry) { return false; }
		};
		// A root with one drawer gives the dialog a non-empty palette to work on.
		PaletteRoot root = new PaletteRoot();
		root.add(new PaletteDrawer("HTML Tags"));
		RPEPaletteCustomizerDialog dialog = new RPEPaletteCustomizerDialog(shell, customizer, root);
		try {
			// the dialog area needs a running workbench (GEF's outline actions); the button bar does not
			Composite bar = new Composite(shell, 0);
			// Starts with zero columns because JFace's Dialog.createButton adds a column to the
			// parent's GridLayout for each button it creates, so the buttons end up in one row.
			bar.setLayout(new GridLayout(0, true));
			dialog.createButtonsForButtonBar(bar);
			Button restore = find(bar, ResourceHandler._UI_RESTOR_DEFS);
			assertNotNull("Restore Defaults button", restore);
			// Dialog.createButton stores the button id in the button's data, so this checks the id
			// given to the Restore Defaults button.
			assertEquals(Integer.valueOf(17), restore.getData());
			assertNotNull(find(bar, IDialogConstants.OK_LABEL));
			// Pressing OK is passed on to the GEF dialog, whose OK handling calls the customizer's
			// save once.
			dialog.buttonPressed(IDialogConstants.OK_ID);
			assertEquals("OK goes to the GEF dialog, which saves", 1, saved[0]);
		} finally {
			shell.dispose();
		}
	}

	/**
	 * Walks the widget tree depth first and returns the first Button whose text equals label
	 * exactly, or null when there is none.
	 */
	private static Button find(Control control, String label) {
		if (control instanceof Button && label.equals(((Button) control).getText())) {
			return (Button) control;
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				Button b = find(child, label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}
}
