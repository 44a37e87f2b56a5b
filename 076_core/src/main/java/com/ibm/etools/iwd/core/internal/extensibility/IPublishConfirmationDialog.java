package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;

/**
 * Interface definition for custom components to give their own values to be used in
 * the Publish Confirmation dialog.
 */
public interface IPublishConfirmationDialog {
	/**
	 * Shows the dialog for the connection and returns the user's answer, true to go on with
	 * publishing.
	 */
	public boolean displayPublishConfirmationDialog(IWDConnection connection);
	/**
	 * Sets the text the dialog shows.
	 */
	public void setMessage(String message);
}
