/*
 * Builds selection dialogs parented to the active workbench window's shell; they differ only in
 * which kind of type the dialog lists and in the title.
 */
package com.ibm.etools.sca.internal.java.ui.dialogs;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class JavaSelectionDialogFactory {

	public static JavaSelectionDialog newImplementationSelectionDialog() {
		// 2: consider classes
		return newJavaSelectionDialog(2, JavaSelectionDialogMessages.IMPLEMENTATION_SELECTION_DIALOG_TITLE);
	}

	public static JavaSelectionDialog newInterfaceSelectionDialog() {
		// 4: consider interfaces
		return newJavaSelectionDialog(4, JavaSelectionDialogMessages.INTERFACE_SELECTION_DIALOG_TITLE);
	}

	private static JavaSelectionDialog newJavaSelectionDialog(int type, String title) {
		// Needs an active workbench window, so this must run on the UI thread.
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		return new JavaSelectionDialog(shell, type, title);
	}
}
