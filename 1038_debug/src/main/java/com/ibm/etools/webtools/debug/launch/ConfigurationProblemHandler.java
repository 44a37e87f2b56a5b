package com.ibm.etools.webtools.debug.launch;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.IStatusHandler;
import org.eclipse.debug.internal.ui.launchConfigurations.LaunchConfigurationsDialog;

/**
 * A simple status handler that shows the message of a given status as the error message
 * of the launch configurations dialog.
 * 
 * This status handler only works if the source object is an instance of <code>LaunchConfigurationsDialog</code>.
 * 
 */
public class ConfigurationProblemHandler implements IStatusHandler
{

	/**
	 * Displays the error message from the status in the launch configurations dialog.
	 * 
	 * @param status the error status to display
	 * @param source the instance of the launch configurations dialog in which the error will be displayed
	 * @return always returns <code>null</code>
	 */
	public Object handleStatus(final IStatus status, final Object source) throws CoreException
	{
		// The cast throws ClassCastException for any other source type, so callers must pass the
		// launch configurations dialog itself.
		final LaunchConfigurationsDialog dialog = (LaunchConfigurationsDialog) source;
		// Only the message text reaches the dialog; the severity, code and exception of the status
		// are dropped.
		dialog.setErrorMessage(status.getMessage());
		return null;
	}

}
