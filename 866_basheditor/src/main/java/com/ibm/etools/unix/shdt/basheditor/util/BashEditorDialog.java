/*
 * Shows JFace warning and error message boxes without blocking the caller. The static warning and
 * error methods wrap the shell, title and text in a Runnable and queue it on the shell's display
 * with asyncExec. This lets them be called from a non-UI thread, and they return before the dialog
 * appears.
 */
package com.ibm.etools.unix.shdt.basheditor.util;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class BashEditorDialog {

	/**
	 * Holds the shell, title and text until the queued runnable runs on the UI thread.
	 */
	private static class AsyncMsg {
		protected Shell	_shell;
		protected String	_title, _msg;

		@SuppressWarnings("unused")
		public AsyncMsg(Shell shell, String title, String msg) {
			_shell = shell;
			_title = title;
			_msg = msg;
		}
	}

	private static final class AsyncWarning extends AsyncMsg implements Runnable {

		AsyncWarning(Shell shell, String title, String msg) {
			super(shell, title, msg);
		}

		public void run() {
			MessageDialog.openWarning(_shell, _title, _msg);
		}
	}

	private static final class AsyncError extends AsyncMsg implements Runnable {

		AsyncError(Shell shell, String title, String msg) {
			super(shell, title, msg);
		}

		public void run() {
			MessageDialog.openError(_shell, _title, _msg);
		}
	}

	public static void warning(Shell shell, String title, String msg) {
		shell.getDisplay().asyncExec(new AsyncWarning(shell, title, msg));
	}

	public static void error(Shell shell, String title, String msg) {
		shell.getDisplay().asyncExec(new AsyncError(shell, title, msg));
	}
}
