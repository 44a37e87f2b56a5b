package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.pages.SCLMPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows a dialog from a worker thread (run it with Display.syncExec): an SCLM page in an SCLM
 * dialog, or a message. getResponse then gives the dialog's return code (Window.OK, 0, when the
 * page was finished) or the index of the message button pressed (for a question without a kind
 * of its own, MessageDialog.NONE: 0 yes, 1 no).
 */
public class DialogThread implements Runnable {

	private SCLMPage page;

	private SCLMDialog dialog;

	private String title;

	private String message;

	private int kind;

	private int response = -1;

	public DialogThread(SCLMPage page) {
		this.page = page;
	}

	public DialogThread(SCLMDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @param kind a MessageDialog kind (ERROR, INFORMATION, QUESTION, WARNING, or NONE for a yes/no
	 *            question)
	 */
	public DialogThread(String title, String message, int kind) {
		this.title = title;
		this.message = message;
		this.kind = kind;
	}

	public void run() {
		Shell shell = SCLMTeamPlugin.getActiveWorkbenchShell();
		if (dialog != null) {
			response = dialog.open();
		} else if (page != null) {
			response = new SCLMDialog(shell, page).open();
		} else {
			String[] buttons = (kind == MessageDialog.NONE || kind == MessageDialog.QUESTION)
					? new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }
					: new String[] { IDialogConstants.OK_LABEL };
			response = new MessageDialog(shell, title, null, message, kind, buttons, 0).open();
		}
	}

	/** What the dialog returned; -1 before it was shown. */
	public int getResponse() {
		return response;
	}
}
