/*
 * Tests the SDO libraries notice by opening it on a shell without blocking, setting its check box
 * and pressing OK. pressOk drives one fresh dialog per call, and find searches its widget tree.
 * The shared shell is disposed in finally, so a failed assertion still releases it.
 */
package com.ibm.etools.webtools.sdo.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.junit.Test;

/** The SDO libraries notice: a help link under the message, and "don't ask" ticked at OK asks to suppress it. */
public class ConfigureSDOMessageDialogTest {
	@Test
	public void dontAskTickedAtOkSuppressesTheNotice() {
		Shell shell = new Shell(Display.getDefault());
		try {
			// Each call builds a new dialog, so the second result does not depend on the first.
			assertTrue(pressOk(shell, true));
			assertFalse(pressOk(shell, false));
		} finally {
			shell.dispose();
		}
	}

	private static boolean pressOk(Shell shell, boolean tick) {
		ConfigureSDOMessageDialog dialog = new ConfigureSDOMessageDialog("Relational record", "ctx", shell);
		// Without this, open would run the event loop and block the test until the dialog closed.
		dialog.setBlockOnOpen(false);
		dialog.open();
		// Style 0 matches any hyperlink, because every style masked with 0 equals 0.
		assertNotNull(find(dialog.getShell(), Hyperlink.class, 0));
		Button dontAsk = (Button) find(dialog.getShell(), Button.class, SWT.CHECK);
		dontAsk.setSelection(tick);
		// Calls buttonPressed directly, as a click would; this sets the return code checked next.
		dialog.buttonPressed(IDialogConstants.OK_ID);
		assertEquals(IDialogConstants.OK_ID, dialog.getReturnCode());
		return dialog.getSuppress();
	}

	/**
	 * Depth-first search that returns the first control of the class whose style contains every
	 * bit of style, or null if there is none.
	 */
	private static Control find(Composite parent, Class type, int style) {
		Control[] children = parent.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (type.isInstance(children[i]) && (children[i].getStyle() & style) == style) return children[i];
			if (children[i] instanceof Composite) {
				Control c = find((Composite) children[i], type, style);
				if (c != null) return c;
			}
		}
		return null;
	}
}
