package com.ibm.etools.iwd.ui.internal.common.ui;

/**
 * The interface to enable for a panel to receive an update for error messages
 */
public interface IErrorMessageSupport {
	/**
	 * The int is a message severity type, as passed to the dialog or page setMessage.
	 */
	public void setMessage(String message, int i);
	/**
	 * Passing null clears the error message.
	 */
	public void setErrorMessage(String message);

}
