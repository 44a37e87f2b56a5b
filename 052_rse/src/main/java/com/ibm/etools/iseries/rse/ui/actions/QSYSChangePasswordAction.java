/*
 * Works on one selected subsystem. run resolves its IBM i connection and opens PasswordDialog;
 * only when the dialog closes with OK does it pass the two entered strings to changePassword of
 * the Toolbox AS400 object. The dialog copies its field texts into oldPassword and newPassword in
 * okPressed, so run can read them after open returns. validate runs on every keystroke, and once
 * after the buttons exist, and keeps OK enabled only for acceptable input.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Changes the password of the connection's user profile on the host: asks for the current
 * password and the new one twice; the two new entries must match. Written for this build: the
 * subsystem configuration adapters create it.
 */
public class QSYSChangePasswordAction extends SystemBaseAction
{
	public QSYSChangePasswordAction(Shell shell)
	{
		super(IBMiUIResources.ACTION_CHANGE_PASSWORD_LABEL, IBMiUIResources.ACTION_CHANGE_PASSWORD_TOOLTIP, shell);
		allowOnMultipleSelection(false);
	}

	public boolean updateSelection(IStructuredSelection selection)
	{
		// Only the first element decides enablement, and run reads that same element.
		return selection.getFirstElement() instanceof ISubSystem;
	}

	public void run()
	{
		if (!(getFirstSelection() instanceof ISubSystem))
			return;
		IBMiConnection conn = IBMiConnection.getConnection(((ISubSystem) getFirstSelection()).getHost());
		if (conn == null)
			return;
		PasswordDialog dlg = new PasswordDialog(getShell());
		if (dlg.open() != Dialog.OK)
			return;
		try
		{
			AS400 system = conn.getAS400ToolboxObject();
			system.changePassword(dlg.oldPassword, dlg.newPassword);
		}
		catch (Exception e)
		{
			// Any failure from the host is logged and shown with its message.
			IBMiRSEPlugin.logError("change password", e); //$NON-NLS-1$
			MessageDialog.openError(getShell(), getText(), e.getMessage());
		}
	}

	/** The current password and the new one twice; OK only when all are given and the new ones match. */
	private class PasswordDialog extends Dialog
	{
		private Text oldText, newText, confirmText;
		/**
		 * These are package-private so run can read them. Only okPressed sets them, so they stay
		 * null after a cancel.
		 */
		String oldPassword, newPassword;

		PasswordDialog(Shell shell) { super(shell); }

		protected void configureShell(Shell shell)
		{
			super.configureShell(shell);
			shell.setText(getText());
		}

		protected Control createDialogArea(Composite parent)
		{
			Composite c = (Composite) super.createDialogArea(parent);
			c.setLayout(new GridLayout(2, false));
			oldText = field(c, IBMiUIResources.RESID_CHANGE_PASSWORD_OLD_LABEL);
			newText = field(c, IBMiUIResources.RESID_CHANGE_PASSWORD_NEW_LABEL);
			confirmText = field(c, IBMiUIResources.RESID_CHANGE_PASSWORD_CONFIRM_LABEL);
			return c;
		}

		private Text field(Composite c, String label)
		{
			new Label(c, SWT.NONE).setText(label);
			Text t = new Text(c, SWT.BORDER | SWT.PASSWORD);
			t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			t.addModifyListener(e -> validate());
			return t;
		}

		protected void createButtonsForButtonBar(Composite parent)
		{
			super.createButtonsForButtonBar(parent);
			validate();
		}

		private void validate()
		{
			// This guards the calls made before the OK button or the last field exists.
			// createButtonsForButtonBar calls validate afterwards to set the starting state, which
			// is disabled because all fields start empty.
			if (getButton(IDialogConstants.OK_ID) == null || confirmText == null)
				return;
			String n = newText.getText();
			// Old "a", new "b" and confirm "b" enable OK, while confirm "B" or an empty old field
			// disables it, because the match is exact and case-sensitive.
			getButton(IDialogConstants.OK_ID).setEnabled(oldText.getText().length() > 0 && n.length() > 0 && n.equals(confirmText.getText()));
		}

		protected void okPressed()
		{
			oldPassword = oldText.getText();
			newPassword = newText.getText();
			super.okPressed();
		}
	}
}
