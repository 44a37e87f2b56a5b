package com.ibm.etools.portlet.test.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * The listener that portlet tests put on the display: a modal message dialog that pops up is
 * closed, an error dialog (what a test wants to see) stays open.
 */
public class DialogHelperTest {

	private static MessageDialog shown(Shell parent, String title, int kind) {
		MessageDialog dialog = new MessageDialog(parent, title, null, "Portlet created.", kind, new String[] { "OK" }, 0);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	private static void activate(Shell shell) {
		Event e = new Event();
		e.widget = shell;
		e.type = SWT.Activate;
		new DialogHelper().handleEvent(e);
	}

	@Test
	public void modalMessagesAreClosedErrorsStay() {
		Assume.assumeTrue("needs a display (xvfb-run)", System.getenv("DISPLAY") != null);
		Shell parent = new Shell(Display.getDefault());
		try {
			MessageDialog info = shown(parent, "Information", MessageDialog.INFORMATION);
			Shell infoShell = info.getShell();
			activate(infoShell);
			assertTrue(infoShell.isDisposed());

			MessageDialog error = shown(parent, "Error", MessageDialog.ERROR);
			activate(error.getShell());
			assertFalse(error.getShell().isDisposed());
			error.close();
		} finally {
			parent.dispose();
		}
	}
}
