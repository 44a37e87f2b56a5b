package com.ibm.etools.b2b.gui.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Checks, before files are written, that the workspace lets them be edited (read-only or team-managed files are
 * asked for through the workspace's validateEdit), and shows why when it does not.
 */
public class FileValidator {

	/** The status of the last failed check, shown by displayValidateError. */
	private static IStatus lastStatus;

	/** True when the file does not exist yet or the workspace lets it be edited. */
	public static boolean validate(IFile file) {
		if (!file.exists())
			return true;
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, null);
		if (status.isOK())
			return true;
		lastStatus = status;
		return false;
	}

	/** Shows the reason the last check failed. */
	public static void displayValidateError() {
		if (lastStatus != null)
			ErrorDialog.openError(Display.getCurrent().getActiveShell(), null, null, lastStatus);
	}
}
