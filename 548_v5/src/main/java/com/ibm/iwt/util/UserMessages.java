package com.ibm.iwt.util;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A message for the user (old web tooling utility, in no part; written for the portal import/export commands
 * that show their statistics with it): display() shows the title and text in an information dialog, over the
 * given shell or, when none is given, the active one.
 */
public class UserMessages {
	private final Shell shell;
	private final String title;
	private final String message;

	public UserMessages(Shell shell, String title, String message) {
		this.shell = shell;
		this.title = title;
		this.message = message;
	}

	public void display() {
		final Display display = shell != null ? shell.getDisplay() : Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {
				Shell parent = shell != null ? shell : display.getActiveShell();
				MessageDialog.openInformation(parent, title, message);
			}
		});
	}
}
