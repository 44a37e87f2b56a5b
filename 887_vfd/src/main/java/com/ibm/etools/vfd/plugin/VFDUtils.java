// Written for the flow debugger (no part holds it): the members its callers use.
package com.ibm.etools.vfd.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Logging and error dialogs of the flow debugger: error codes name IVFDnnnn entries of VFDErrorMessages. */
public class VFDUtils {
	/** Logs a message (code 0: no user message) to the plug-in's log. */
	public static void logError(int code, String message, Throwable e) {
		VFDPlugin plugin = VFDPlugin.getDefault();
		IStatus status = new Status(IStatus.ERROR, VFDPlugin.PLUGIN_ID, code, message == null ? "" : message, e);
		if (plugin != null)
			plugin.getLog().log(status);
		else
			System.err.println(status);
	}

	/** Logs and shows the error of the given code, with the reason and resolution. */
	public static void displayError(int code, Throwable e) {
		String message = VFDErrorMessages.getMessage(code);
		logError(code, message, e);
		IStatus status = new Status(IStatus.ERROR, VFDPlugin.PLUGIN_ID, code, VFDErrorMessages.getReasonAndResolution(code), e);
		VFDMessageDialog.showErrorDialog(status, VFDErrorMessages.getDialogTitle(code), message);
	}
}
