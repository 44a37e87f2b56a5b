/*
 * Contract for reporting validation results: validateInputValue passes an error IStatus to
 * showStatus, or clears the current status by handing getStatus() to hideStatus.
 */
package com.ibm.etools.mft.connector.db.sqleditor;

import org.eclipse.core.runtime.IStatus;

/**
 * An interface for reporting status
 */
public interface IStatusNotifier {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public void showStatus(IStatus newStatus);
	
	/**
	 * In validateInputValue, the argument is always the value just read from getStatus.
	 */
	public void hideStatus(IStatus oldStatus);
	
	public IStatus getStatus();
}
