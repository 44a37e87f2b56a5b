package org.eclipse.jst.j2ee.internal.plugin;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Stand-in for the Web Tools J2EE UI plug-in's ErrorDialog (org.eclipse.jst.j2ee.ui, not served for this release):
 * shows the message and the throwable's own message in an error box.
 */
public class ErrorDialog {
	public static void openError(Shell parent, String title, String message, Throwable t, int code, boolean cancelable) {
		String text = message;
		if (t != null && t.getMessage() != null && (message == null || !message.contains(t.getMessage()))) {
			text = (message == null ? "" : message + "\n\n") + t.getMessage(); //$NON-NLS-1$
		}
		MessageDialog.openError(parent, title, text);
	}
}
