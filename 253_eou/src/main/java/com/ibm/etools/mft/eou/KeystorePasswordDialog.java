package com.ibm.etools.mft.eou;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for a key store (or connection) password in a masked input field.
 */
public class KeystorePasswordDialog extends InputDialog {

	public KeystorePasswordDialog(Shell shell, String title, String message) {
		super(shell, title, message, "", null); //$NON-NLS-1$
	}

	protected int getInputTextStyle() {
		return SWT.SINGLE | SWT.BORDER | SWT.PASSWORD;
	}

	/**
	 * Opens the dialog on the active shell (on the UI thread) and returns the password typed, or null when
	 * the dialog is cancelled.
	 */
	public static String getPasswordDialog(final String title, final String message) {
		final String[] password = new String[1];
		Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {
				KeystorePasswordDialog dialog = new KeystorePasswordDialog(Display.getDefault().getActiveShell(), title, message);
				if (dialog.open() == Window.OK)
					password[0] = dialog.getValue();
			}
		});
		return password[0];
	}
}
