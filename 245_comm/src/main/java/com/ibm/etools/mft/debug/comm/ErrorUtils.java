/*
 * Reports an error code to the user. It builds an ERROR status with the reason and resolution text
 * and the exception, then opens an ErrorDialog on the SWT UI thread through asyncExec, so the
 * caller returns without waiting.
 */
package com.ibm.etools.mft.debug.comm;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

public class ErrorUtils {
	private static final String copyright = "Licensed Material - Property of Examplesoft "
			+ " 5724-I66 (C) Copyright Examplesoft Ltd 2005, 2011 - All Rights Reserved."
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	public static void displayError(final int errorCode, Exception e) {
		final IStatus status = new Status(IStatus.ERROR, CommPlugin.getPluginId(),
				errorCode, ErrorMessages.getReasonAndResolution(errorCode), e);

		// The status is built now, but the title and message are looked up only when the runnable
		// runs. The dialog has no parent shell.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {				
				ErrorDialog.openError(null, ErrorMessages.getDialogTitle(errorCode),
						ErrorMessages.getMessage(errorCode), status);
			}
		});

	}

}
