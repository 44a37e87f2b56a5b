package com.ibm.etools.webtools.wizards.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows an exception met by a web wizard to the user.
 */
public class WizardsErrorDisplayer {

	/** An error dialog with the exception's status (a CoreException's own) and message. */
	public static void displayError(Exception e, Shell shell) {
		IStatus status = e instanceof CoreException ? ((CoreException) e).getStatus()
				: new Status(IStatus.ERROR, "com.ibm.etools.webtools.wizards", //$NON-NLS-1$
						e.getMessage() != null ? e.getMessage() : e.toString(), e);
		ErrorDialog.openError(shell, null, null, status);
	}
}
