package com.ibm.etools.systems.core.ui.dialogs;

import org.eclipse.jface.dialogs.IInputValidator;

import com.ibm.etools.systems.subsystems.ISystem;

/**
 * The sign-on prompt of a remote system: the user id (changed for this time or for good) and the password.
 */
public interface ISystemPasswordPromptDialog {

	public void setSystemInput(ISystem system);

	public void setForceToUpperCase(boolean force);

	public void setUserIdValidator(IInputValidator validator);

	public void setPasswordValidator(IInputValidator validator);

	public void setSignonValidator(ISignonValidator validator);

	public int open();

	public boolean wasCancelled();

	public String getUserId();

	public String getPassword();

	/** Whether the user id entered differs from the system's. */
	public boolean getIsUserIdChanged();

	/** Whether the user asked to keep the changed user id. */
	public boolean getIsUserIdChangePermanent();
}
