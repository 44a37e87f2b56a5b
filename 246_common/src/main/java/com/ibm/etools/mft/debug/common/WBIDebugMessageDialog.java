/*
 * Shows a JFace error dialog from any thread by storing the arguments in static fields and queuing
 * a runnable on the default SWT display, which opens the dialog later on the UI thread.
 */
package com.ibm.etools.mft.debug.common;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class WBIDebugMessageDialog {

	/**
	 * The copyright statement for this class.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	// Dialog arguments, kept for the asynchronously run error dialog.
	private static Shell shell = null;
	private static IStatus status = null;
	private static String title = null;
	private static String message = null;

	public static void showErrorDialog(Shell currentShell, String ttitle, String mmessage, IStatus s) {
		shell = currentShell;
		status = s;
		title = ttitle;
		message = mmessage;
		// asyncExec returns at once; the runnable reads the static fields when it runs, not when
		// it is queued, so if another call stores new values before then, the dialog shows those
		// newer values.
		asyncExec(new Runnable() {
			public void run() {
				ErrorDialog.openError(shell, title, message, status);
			}
		});
	}

	/**
	 * Convenience form that reorders the arguments and passes null as the shell.
	 */
	public static void showErrorDialog(IStatus s, String ttitle, String mmessage) {
		showErrorDialog(null, ttitle, mmessage, s);
	}

	protected static void asyncExec(Runnable r) {
		Display.getDefault().asyncExec(r);
	}
}
