package com.ibm.etools.pd.security.util;

import com.ibm.etools.pd.security.PDSecurityPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.hyades.security.SecurityPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * <p>
 * A PDConnectivityDialog is a dialog that collects information from users and
 * pass back the information (user ID and password) in order to carry out the
 * intended connection with the target Agent Controller.
 * </p>
 */

public class PDConnectivityDialog extends Dialog {

	private PDConnectivityUI _connectivityUI;

	private String fUserId;

	private String fPassword;

	private String fDescription;
	
	private boolean fSelectUserField = true;

	/**
	 * Constructs an instance of the dialog with specified parent shell.
	 * 
	 * @param parentShell
	 *            The parent <code>Shell</code> for the dialog.
	 */
	public PDConnectivityDialog(Shell parentShell) {
		this(parentShell, "", "", true); //$NON-NLS-1$ //$NON-NLS-2$
	} // PDConnectivityDialog

	/**
	 * Constructs an instance of the dialog with specified parent shell.
	 * 
	 * @param parentShell
	 *            The parent <code>Shell</code> for the dialog.
	 */
	public PDConnectivityDialog(Shell parentShell, String userId) {
		this(parentShell, userId, "", true); //$NON-NLS-1$
	} // PDConnectivityDialog

	/**
	 * Constructs an instance of the dialog with specified parent shell, and
	 * enable/disable user ID field.
	 * 
	 * @param parentShell
	 *            The parent <code>Shell</code> for the dialog.
	 * @param selectUserField
	 *            <code>true</code> to enable user ID field.
	 */
	public PDConnectivityDialog(Shell parentShell, String userID,
			boolean selectUserField) {
		this(parentShell, userID, "", selectUserField); //$NON-NLS-1$
	} // PDConnectivityDialog

	/**
	 * Constructs an instance of the dialog with specified parent shell, user ID
	 * field, password for user ID field, and enable/disable user ID field.
	 * 
	 * @param parentShell
	 *            The parent <code>Shell</code> for the dialog.
	 * @param fid
	 *            The String value of user ID.
	 * @param fPass
	 *            The String value of password of the user ID.
	 * @param selectUserField
	 *            <code>true</code> to enable user ID field.
	 */
	public PDConnectivityDialog(Shell parentShell, String fid, String fPass,
			boolean selectUserField) {
		super(parentShell);
		
		fUserId = fid;
		fPassword = fPass;
		fSelectUserField = selectUserField;
	} // PDConnectivityDialog

	protected Control createDialogArea(Composite parent) {
		getShell().setText(SecurityPlugin.getResourceString("SEC_MSG")); //$NON-NLS-1$
		Composite fGroup = new Composite(parent, SWT.NONE);
		GridLayout fLayout = new GridLayout();
		GridData fData = GridUtil.createFill();
		fLayout.numColumns = 1;
		fGroup.setLayout(fLayout);
		fGroup.setLayoutData(fData);
		_connectivityUI = new PDConnectivityUI(getShell());
		_connectivityUI.setUserSelection(fSelectUserField);
		_connectivityUI.setDescription(fDescription);
		_connectivityUI.createContents(fGroup);
		_connectivityUI.setUserId(fUserId);
		_connectivityUI.setPassword(fPassword);
		return fGroup;
	} // createDialogArea

	protected Control createButtonBar(Composite parent) {
		Control buttons = super.createButtonBar(parent);
		getShell().setDefaultButton(getButton(IDialogConstants.OK_ID));
		return buttons;
	} // createButtonBar

	protected void okPressed() {
		fUserId = _connectivityUI.getUserId();
		fPassword = _connectivityUI.getPassword();

		if (fUserId.equals("")) //$NON-NLS-1$
		{
			String messageString = SecurityPlugin
					.getResourceString("USER_TEXT_ERROR_"); //$NON-NLS-1$
			String title = SecurityPlugin.getResourceString("INVALID_SETTINGS"); //$NON-NLS-1$

			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, messageString, null);
			ErrorDialog.openError(PDSecurityPlugin.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().getShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), title, status); //$NON-NLS-1$
		} else if (fPassword.equals("")) //$NON-NLS-1$
		{
			String messageString = SecurityPlugin
					.getResourceString("PWD_TEXT_ERROR_"); //$NON-NLS-1$
			String title = SecurityPlugin.getResourceString("INVALID_SETTINGS"); //$NON-NLS-1$

			Status status = new Status(IStatus.WARNING, "org.eclipse.core.resources", //$NON-NLS-1$
					IStatus.WARNING, messageString, null);
			ErrorDialog.openError(PDSecurityPlugin.getDefault().getWorkbench()
					.getActiveWorkbenchWindow().getShell(), SecurityPlugin
					.getResourceString("SEC_MSG"), title, status); //$NON-NLS-1$
		} else {
			super.okPressed();
		}
	} // okPressed

	/**
	 * Returns the user ID collected from the PDConnectivityDialog.
	 * 
	 * @return String The value of user ID.
	 */
	public String getUserId() {
		return fUserId;
	} // getUserId

	/**
	 * Returns the password collected from the PDConnectivityDialog.
	 * 
	 * @return String The value of the User password.
	 */
	public String getPassword() {
		return fPassword;
	} // getPassword

	/**
	 * Sets a description of Connectivity Dialog to be displayed.
	 * 
	 * @param description
	 *            The String value of description.
	 */
	public void setDescription(String description) {
		fDescription = description;
	} // setDescription
}
