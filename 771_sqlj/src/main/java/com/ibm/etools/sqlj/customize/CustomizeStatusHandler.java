package com.ibm.etools.sqlj.customize;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.IStatusHandler;
import org.eclipse.debug.ui.ILaunchConfigurationDialog;

/**
 * Status handler object created in the configuration
 * to handle the status messages and how to display the SQLJ
 * tab.
 *
 */
public class CustomizeStatusHandler implements IStatusHandler {

	/**
	 * Constructor for CustomizeStatusHandler.
	 */
	public CustomizeStatusHandler() {
		super();
	}

	/*
	 * @see IStatusHandler#handleStatus(IStatus, Object)
	 */
	public Object handleStatus(IStatus status, Object source) throws CoreException {
		((ILaunchConfigurationDialog)source).setActiveTab(1);
		// The source must be an ILaunchConfigurationDialog or the cast throws. The status is not
		// inspected; this only activates tab index 1.
		return null;
	}
}
