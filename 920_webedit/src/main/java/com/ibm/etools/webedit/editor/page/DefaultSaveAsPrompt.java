/*
 * Asks the user for a save target with the standard workbench save-as dialog, seeded with the
 * source file. It returns the chosen workspace path, or null when the dialog is cancelled.
 */
package com.ibm.etools.webedit.editor.page;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SaveAsDialog;

public class DefaultSaveAsPrompt implements ISaveAsPrompt {
	public IPath promptSaveAsTarget(SaveConfiguration property, IPath srcPath, IFile srcFile, Shell shell) {

		IPath iPath = null;

		SaveAsDialog dialog = new SaveAsDialog(shell);
		dialog.setOriginalFile(srcFile);

		if (dialog.open() == SaveAsDialog.CANCEL) {
			return null;
		}

		iPath = dialog.getResult();

		return iPath;
	}
}
