package com.ibm.etools.patterns.dialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows a (multi-)status with its details, as ErrorDialog does, but lets the user choose: OK
 * goes on (for instance with a generation despite warnings), Cancel stops. An error status
 * offers OK only to close it.
 */
public class MultiStatusDialog extends ErrorDialog {

	private final IStatus status;

	/**
	 * @param displayMask the severities (IStatus.OK, INFO, WARNING, ERROR or'ed) of the children
	 *            shown
	 */
	public MultiStatusDialog(Shell parentShell, String dialogTitle, String message, IStatus status, int displayMask) {
		super(parentShell, dialogTitle, message, status, displayMask);
		this.status = status;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		if (status == null || status.getSeverity() != IStatus.ERROR) {
			createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
		}
		createDetailsButton(parent);
	}

	protected void buttonPressed(int id) {
		if (id == IDialogConstants.CANCEL_ID) {
			setReturnCode(CANCEL);
			close();
		} else {
			super.buttonPressed(id);
		}
	}
}
