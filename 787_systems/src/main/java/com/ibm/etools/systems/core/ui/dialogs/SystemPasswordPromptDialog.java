/*
 * Builds the sign-on prompt for one remote system and hands back the user id and password once
 * they pass validation. setSystemInput has to come before the controls are made, since createInner
 * reads the system for the host label and the starting user id. On OK, processOK trims the user
 * id, upper-cases both values when asked, then runs the user id, password and sign-on validators
 * in that order and stops at the first error. The getters answer only what the last accepted OK
 * stored; until then they give null and false.
 */
package com.ibm.etools.systems.core.ui.dialogs;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.subsystems.ISystem;

/**
 * Asks for the user id and password of a remote system (its host shown in the title), checked by
 * the system's validators before the dialog closes.
 */
public class SystemPasswordPromptDialog extends SystemPromptDialog implements ISystemPasswordPromptDialog {

	private ISystem system;
	private boolean forceUpper;
	private IInputValidator userIdValidator, passwordValidator;
	private ISignonValidator signonValidator;
	private Text userIdField, passwordField;
	private Button permanent;
	/**
	 * originalUserId is the system's user id as of setSystemInput; getIsUserIdChanged compares the
	 * accepted id against it.
	 */
	private String userId, password, originalUserId;
	private boolean keepUserId;

	public SystemPasswordPromptDialog(Shell shell) {
		super(shell, SystemPlugin.getString("com.ibm.etools.systems.ui.PasswordPrompt.title")); //$NON-NLS-1$
	}

	public void setSystemInput(ISystem system) {
		this.system = system;
		// The system must not be null here, since its user id is read at once.
		originalUserId = system.getUserId();
		setInputObject(system);
	}

	public void setForceToUpperCase(boolean force) {
		forceUpper = force;
	}

	public void setUserIdValidator(IInputValidator validator) {
		userIdValidator = validator;
	}

	public void setPasswordValidator(IInputValidator validator) {
		passwordValidator = validator;
	}

	public void setSignonValidator(ISignonValidator validator) {
		signonValidator = validator;
	}

	protected Control createInner(Composite parent) {
		Composite c = SystemWidgetHelpers.createComposite(parent, 2);
		if (system != null)
			SystemWidgetHelpers.createLabel(c, SystemPlugin.getString("com.ibm.etools.systems.ui.PasswordPrompt.host.label") + " " + system.getHostName()) //$NON-NLS-1$ //$NON-NLS-2$
					.setLayoutData(span());
		userIdField = SystemWidgetHelpers.createLabeledTextField(c, null, SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.PasswordPrompt.userId."); //$NON-NLS-1$
		if (originalUserId != null)
			userIdField.setText(originalUserId);
		SystemWidgetHelpers.createLabel(c, SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.PasswordPrompt.password."); //$NON-NLS-1$
		passwordField = new Text(c, SWT.SINGLE | SWT.BORDER | SWT.PASSWORD);
		passwordField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		permanent = SystemWidgetHelpers.createCheckBox(c, 2, null, SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.PasswordPrompt.save."); //$NON-NLS-1$
		return c;
	}

	private static GridData span() {
		GridData d = new GridData();
		d.horizontalSpan = 2;
		return d;
	}

	protected Control getInitialFocusControl() {
		// When the user id is already filled in, focus goes straight to the password.
		return userIdField != null && userIdField.getText().length() > 0 ? passwordField : userIdField;
	}

	/** Checks the user id and password with the system's validators; the dialog stays open on an error. */
	protected boolean processOK() {
		// Only the user id is trimmed; the password keeps its spaces.
		String u = userIdField.getText().trim(), p = passwordField.getText();
		if (forceUpper) {
			u = u.toUpperCase();
			p = p.toUpperCase();
		}
		String error = userIdValidator == null ? null : userIdValidator.isValid(u);
		if (error == null && passwordValidator != null)
			error = passwordValidator.isValid(p);
		// The sign-on validator receives the dialog itself and runs only after both field
		// validators passed.
		if (error == null && signonValidator != null) {
			SystemMessage msg = signonValidator.isValid(this, u, p);
			if (msg != null)
				error = msg.getLevelOneText();
		}
		if (error != null) {
			setErrorMessage(error);
			// Returning false keeps the dialog open with the error shown; the stored values stay
			// as they were.
			return false;
		}
		userId = u;
		password = p;
		keepUserId = permanent.getSelection();
		return true;
	}

	public String getUserId() {
		return userId;
	}

	public String getPassword() {
		return password;
	}

	public boolean getIsUserIdChanged() {
		// The comparison is exact and case-sensitive: with forceUpper, entering "abc" for a system
		// holding "abc" stores "ABC" and counts as changed.
		return userId != null && !userId.equals(originalUserId);
	}

	public boolean getIsUserIdChangePermanent() {
		return keepUserId;
	}
}
