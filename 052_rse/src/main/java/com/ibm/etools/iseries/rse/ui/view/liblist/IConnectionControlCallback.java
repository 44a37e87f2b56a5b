package com.ibm.etools.iseries.rse.ui.view.liblist;

import org.eclipse.rse.core.model.IHost;

/**
 * Callback methods for user actions performed on a ConnectionControl entry field.
 */
public interface IConnectionControlCallback {

	
	/**
	 * Apply whatever change was done to the view
	 */
	void applyEntryChange();
	
	/**
	 * Notifies the caller that the connection entry has changed
	 * @param connectionName the current connection entry
	 */
	void connectionEntryChanged(String connectionName);
	
	/**
	 * Indicate whether validation of the entry change is successful
	 * @param result null if the entry is valid, otherwise it is as error message string to display
	 */
	void validationResult(String result);

	/**
	 * Notifies the caller that it needs to set the new connection
	 * value in the view.
	 * 
	 * @param host the host connection.
	 */
	void connectionCreated(IHost host);
}
