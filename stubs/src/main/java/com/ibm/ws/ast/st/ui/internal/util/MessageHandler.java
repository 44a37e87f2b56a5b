/*
 * Stand-in for the application server tools' message dialogs (com.ibm.ws.ast.st.ui.internal.util.MessageHandler): one
 * shared parent shell, and an error box over it.
 */
package com.ibm.ws.ast.st.ui.internal.util;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class MessageHandler {
	private static Shell parent;

	public static Shell getParent() {
		return parent;
	}

	public static void setParent(Shell shell) {
		parent = shell;
	}

	public static void showErrorDlg(String message) {
		MessageDialog.openError(parent, null, message);
	}
}
