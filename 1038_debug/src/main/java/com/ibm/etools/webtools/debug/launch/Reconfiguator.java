package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipsePlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugUIConstants;
import org.eclipse.jface.window.Window;

/**
 * Run on the UI thread: opens the launch configuration's properties dialog on a working copy,
 * showing what went wrong (through ConfigurationProblemHandler), so the user can mend it.
 */
public class Reconfiguator implements Runnable {

	/** Code of the status the dialog shows; ConfigurationProblemHandler handles it. */
	public static final int CONFIGURATION_PROBLEM = 100;

	private final CoreException exc;
	private final String errorMessage;
	private final ILaunchConfigurationWorkingCopy copy;
	private int returnCode = Window.CANCEL;

	public Reconfiguator(CoreException exc, String errorMessage, ILaunchConfigurationWorkingCopy copy) {
		this.exc = exc;
		this.errorMessage = errorMessage;
		this.copy = copy;
	}

	public void run() {
		IStatus status = new Status(IStatus.ERROR, FireclipsePlugin.PLUGIN_ID, CONFIGURATION_PROBLEM, errorMessage, exc);
		returnCode = DebugUITools.openLaunchConfigurationPropertiesDialog(FireclipsePlugin.getShell(), copy,
				IDebugUIConstants.ID_RUN_LAUNCH_GROUP, status);
	}

	/** Window.OK when the user accepted the edited configuration; Window.CANCEL before run. */
	public int getReturnCode() {
		return returnCode;
	}
}
