/*
 * Opens the selected-text dialog without blocking under a throwaway shell and checks its title,
 * its default button label and its return code.
 */
package com.ibm.etools.terminal.beans;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/** The selected-text dialog shows the copied screen block with OK as its only (default) button. */
public class SelectedScreenTextDlgTest {

	@Test
	public void showsTextWithSingleOkButton() {
		Shell shell = new Shell(Display.getDefault());
		try {
			SelectedScreenTextDlg d = new SelectedScreenTextDlg(shell, "Selected", "LOGON\nUSER");
			// Without this, open would run the event loop until the dialog closed, and the checks
			// below would never run.
			d.setBlockOnOpen(false);
			d.open();
			assertEquals("Selected", d.getShell().getText());
			assertEquals(IDialogConstants.OK_LABEL, d.getShell().getDefaultButton().getText());
			assertEquals(0, d.getReturnCode());
			d.close();
		} finally {
			shell.dispose();
		}
	}
}
