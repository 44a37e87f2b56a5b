package com.ibm.etools.mft.eou;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The question asked when a wizard task failed (retry or roll back): the message names the log
 * file that holds the task's output.
 */
public class EOURollbackDialog extends EOUMessageDialog {

	public EOURollbackDialog(Shell parentShell, String title, String message, String[] buttonLabels, int defaultIndex) {
		super(parentShell, title, null, message, MessageDialog.QUESTION, buttonLabels, defaultIndex);
	}

	/**
	 * Asks the question; true when the first button is pressed. nlPageKey names the wizard page
	 * whose task failed (shown with the log file).
	 */
	public static boolean openQuestion(Shell parent, String title, String message, String[] buttonLabels,
			int defaultIndex, String logFile, String nlPageKey) {
		StringBuilder text = new StringBuilder(message == null ? "" : message); //$NON-NLS-1$
		if (logFile != null)
			text.append("\n\n").append(logFile); //$NON-NLS-1$
		if (nlPageKey != null)
			text.append(" (").append(nlPageKey).append(')'); //$NON-NLS-1$
		return new EOURollbackDialog(parent, title, text.toString(), buttonLabels, defaultIndex).open() == 0;
	}
}
