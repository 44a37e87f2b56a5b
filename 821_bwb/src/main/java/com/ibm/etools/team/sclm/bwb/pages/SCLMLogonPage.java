/*
 * Collects a logon user name and password for a location, with a check box that reveals two fields
 * for entering and confirming a new password. createControl builds the fields and prefills the
 * user name from the constructor or from the name saved in dialog settings. It opens in
 * change-password mode when a user name was passed in. finish reads and trims the fields, saves
 * the user name, checks that the required values are present and that both new-password entries
 * match, and callers then read the results through the getters.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This page displays the SCLM userid, password, and has a check box to display change password information. 
 * The check box can be checked during logon in order to change the password.
 */
public class SCLMLogonPage extends SCLMPage {
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "5724-T07" //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2009 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Dialog settings key under which finish stores the last user name and createControl reads it
	 * back.
	 */
	private static final String USERNAME_FIELD = "usernameField"; //$NON-NLS-1$

	private Button newPasswordButton;

	private Text usernameField;
	private Text passwordField;
	private Text newPasswordField;
	private Text verifyNewPasswordField;

	private Label newPasswordLabel;
	private Label verifyNewPasswordLabel;

	/**
	 * Tracks whether the new-password fields are shown; finish resets it from the check box.
	 */
	private boolean newPasswordSpecified;
	private String username, password, newPassword, verifyNewPassword;

	/**
	 * location must contain ':' because only the text before the first one goes into the page
	 * name; 'abc:123' gives a name ending in '_abc'. Without a colon, substring(0, -1) throws.
	 */
	public SCLMLogonPage(String location, String errorMessage) {

		super(SCLMLogonPage.class.getName() + "_" + location.substring(0, location.indexOf(':')), //$NON-NLS-1$
				null, null);

		setTitle(NLS.getString("SCLM.LogonLoc") + ": " + location); //$NON-NLS-1$ //$NON-NLS-2$

		if (isNonEmptyString(errorMessage)) {

			// The error text is shown as the page description, marked with a leading '*'.
			setDescription("*" + errorMessage); //$NON-NLS-1$
		}

		newPasswordSpecified = false;
		username = "";
		password = "";
		newPassword = "";
		verifyNewPassword = "";
	}

	/**
	 * The page name keeps the full location after '::'. A non-empty user name passed here makes
	 * createControl open in change-password mode.
	 */
	public SCLMLogonPage(String location, String userName, String password,
			String errorMessage) {

		super(SCLMLogonPage.class.getName() + "::" + location, null, null); //$NON-NLS-1$

		setTitle(NLS.getString("SCLM.LogonLoc") + ": " + location); //$NON-NLS-1$ //$NON-NLS-2$

		if (isNonEmptyString(errorMessage)) {

			setDescription("*" + errorMessage); //$NON-NLS-1$
		}

		newPasswordSpecified = true;
		username = userName;
		this.password = password;
		newPassword = "";
		verifyNewPassword = "";
	}

	public void createControl(Composite parent) {
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
				"com.ibm.etools.team.sclm.bwb.cshelp.Logon_Page"); //$NON-NLS-1$

		Composite mainComposite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		mainComposite.setLayout(layout);

		GridData data = new GridData(GridData.FILL_BOTH);
		mainComposite.setLayoutData(data);

		createLabel(mainComposite, NLS.getString("SCLM.UserName")); //$NON-NLS-1$
		usernameField = createTextField(mainComposite,
				SCLMTeamConstants.EightCharWidthHint, true);
		// The user name and each password field are limited to 8 characters.
		usernameField.setTextLimit(8);

		// A user name passed to the constructor wins over the one saved by an earlier finish.
		if (isNonEmptyString(username)) {
			usernameField.setText(username);
		} else {
			String savedName = getStoredValue(USERNAME_FIELD);
			if (isNonEmptyString(savedName)) {
				usernameField.setText(savedName);
			}
		}

		setDefaultFocusControl(usernameField);

		createLabel(mainComposite,
				NLS.getString("SCLM.Password")); //$NON-NLS-1$
		passwordField = createTextField(mainComposite,
				SCLMTeamConstants.EightCharWidthHint);
		passwordField.setTextLimit(8);
		passwordField.setEchoChar('*');

		if (isNonEmptyString(password)) {
			passwordField.setText(password);
		}

		newPasswordButton = createCheckBox(mainComposite,
				NLS.getString("SCLM.ChangePassword")); //$NON-NLS-1$
		// Toggling the box shows or hides the new-password labels and fields and sets
		// newPasswordSpecified to match.
		newPasswordButton.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (newPasswordButton.getSelection()) {
					setNewPasswordFieldsVisible(true);
				} else {
					setNewPasswordFieldsVisible(false);
				}
			}
		});

		newPasswordLabel = createLabel(mainComposite,
				NLS.getString("SCLM.NewPassword")); //$NON-NLS-1$

		newPasswordField = createTextField(mainComposite,
				SCLMTeamConstants.EightCharWidthHint);
		newPasswordField.setTextLimit(8);
		newPasswordField.setEchoChar('*');

		verifyNewPasswordLabel = createLabel(mainComposite,
				NLS.getString("SCLM.VerifyPassword")); //$NON-NLS-1$

		verifyNewPasswordField = createTextField(mainComposite,
				SCLMTeamConstants.EightCharWidthHint);
		verifyNewPasswordField.setTextLimit(8);
		verifyNewPasswordField.setEchoChar('*');

		// Without a passed user name, the page starts in plain logon mode, and focus moves to the
		// password when a saved name was filled in. With one, the box starts checked and focus
		// goes to the new password.
		if (isEmptyString(username)) {
			newPasswordButton.setSelection(false);
			setNewPasswordFieldsVisible(false);
			if (isNonEmptyString(usernameField.getText())) {
				passwordField.setFocus();
			}
		} else {
			newPasswordButton.setSelection(true);
			setNewPasswordFieldsVisible(true);
			newPasswordField.setFocus();
		}
	}

	private void setNewPasswordFieldsVisible(boolean visible) {
		newPasswordSpecified = visible;
		newPasswordLabel.setVisible(visible);
		verifyNewPasswordLabel.setVisible(visible);
		newPasswordField.setVisible(visible);
		verifyNewPasswordField.setVisible(visible);
	}

	public boolean finish() {
		// Trimmed values are stored, so after finish the getters return names and passwords
		// without leading or trailing blanks.
		password = passwordField.getText().trim();
		username = usernameField.getText().trim();
		newPasswordSpecified = newPasswordButton.getSelection();

		// The user name is saved even if the logon is then rejected for a missing password.
		if (isNonEmptyString(username)) {
			getSettings().put(USERNAME_FIELD, username);
			saveDialogSettings();
		}

		// Both values are required; the check box only adds the new-password checks on top of
		// that.
		if (username.length() > 0 && password.length() > 0) {
			if (newPasswordSpecified) {
				if (verifyNewPassword()) {
					return true;
				} else {
					return false;
				}
			}
			return true;
		} else {
			setMessage(NLS.getString("LogonDialog.LogonRqd"), ERROR); //$NON-NLS-1$
			Control c;
			// Focus goes to the user name if it is empty, otherwise to the password.
			c = username.length() == 0 ? usernameField : passwordField;
			c.setFocus();
			return false;
		}
	}

	/**
	 * Sets newPassword as a side effect, so getNewPassword returns '' until finish reaches this
	 * check. Both entries must be non-empty and equal; a mismatch selects the confirmation text
	 * for retyping.
	 */
	private boolean verifyNewPassword() {
		newPassword = newPasswordField.getText().trim();
		verifyNewPassword = verifyNewPasswordField.getText().trim();
		if (newPassword.length() == 0 || verifyNewPassword.length() == 0) {
			setMessage(
					NLS.getString("LogonDialog.EnterCorrectNewPassword"), ERROR); //$NON-NLS-1$
			Control c;
			c = newPassword.length() == 0 ? newPasswordField
					: verifyNewPasswordField;
			c.setFocus();
			return false;
		}
		if (!newPassword.equals(verifyNewPassword)) {
			setMessage(
					NLS.getString("LogonDialog.DiffNewPasswords"), ERROR); //$NON-NLS-1$
			verifyNewPasswordField.setFocus();
			verifyNewPasswordField.selectAll();
			return false;
		}

		return true;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	public boolean newPasswordSpecified() {
		return newPasswordSpecified;
	}

	/**
	 * Holds a value only after finish has run the new-password check; read it when
	 * newPasswordSpecified() is true.
	 */
	public String getNewPassword() {
		return newPassword;
	}
}
