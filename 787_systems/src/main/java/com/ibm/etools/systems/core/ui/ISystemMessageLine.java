package com.ibm.etools.systems.core.ui;

import com.ibm.etools.systems.core.messages.SystemMessage;

/**
 * Where a dialog, wizard page or form shows its one-line message and its error message (as text
 * or as a framework message).
 */
public interface ISystemMessageLine
{
	public void clearErrorMessage();

	public void clearMessage();

	public String getErrorMessage();

	public String getMessage();

	public void setErrorMessage(String message);

	public void setErrorMessage(SystemMessage message);

	public void setMessage(String message);

	public void setMessage(SystemMessage message);
}
