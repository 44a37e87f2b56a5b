/*
 * Opens the option row dialog without blocking on a parent shell, types into its text fields, and
 * checks when the OK button is enabled and which values the dialog returns on OK.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/** The option row dialog of the web component table editors: refuses the delimiter and empty names. */
public class IWCLEditTableDialogTest {

	/**
	 * Columns Name, Value, Selected; choices true and false; starting row east, E, false;
	 * delimiter ";". Turning off block-on-open lets open return so the test can drive the widgets.
	 */
	static class Probe extends IWCLEditTableDialog {
		Probe(Shell shell) {
			super(shell, "Edit option", new String[] { "Name", "Value", "Selected" },
					new String[] { "true", "false" }, new String[] { "east", "E", "false" }, ";");
			setBlockOnOpen(false);
		}
		/**
		 * Takes the first two Text controls among the dialog area's direct children, in order, as
		 * name (0) and value (1); SWT's setText raises a Modify event just as typing does.
		 */
		void type(int field, String value) {
			Text[] texts = { null, null };
			int i = 0;
			for (org.eclipse.swt.widgets.Control c : ((org.eclipse.swt.widgets.Composite) getDialogArea()).getChildren())
				if (c instanceof Text && i < 2) texts[i++] = (Text) c;
			texts[field].setText(value);
		}
	}

	@Test
	public void keepsTheRowOnlyWhenItIsValid() {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		Probe dialog = new Probe(shell);
		try {
			dialog.open();
			// Index 1 is "false" in the choices array, matching the row's third value.
			assertEquals(1, dialog.getIndex()); // "false" preselected
			dialog.type(0, "we;st");
			assertFalse(dialog.getOkButton().isEnabled());
			dialog.type(0, "");
			assertFalse(dialog.getOkButton().isEnabled());
			dialog.type(0, "west");
			assertTrue(dialog.getOkButton().isEnabled());
			dialog.type(1, "W");
			// Sends a selection event straight to the OK button, so the dialog's button handling
			// runs as it would on a click.
			dialog.getOkButton().notifyListeners(org.eclipse.swt.SWT.Selection, new org.eclipse.swt.widgets.Event());
			assertEquals(IDialogConstants.OK_ID, dialog.getReturnCode());
			// The typed name and value replace east and E, and the untouched choice stays false.
			assertArrayEquals(new String[] { "west", "W", "false" }, dialog.getValues());
		} finally {
			dialog.close();
			shell.dispose();
		}
	}
}
