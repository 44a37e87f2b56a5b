// Written for the flow debugger's Java node plug-in (no part holds it): logging and error dialogs by IVFDnnnn code.
package com.ibm.etools.mft.vfd.java;

import com.ibm.etools.vfd.plugin.VFDMessageDialog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class VFDJavaUtils {
	public static void logError(int code, String message, Throwable e) {
		IStatus status = new Status(IStatus.ERROR, VFDJavaDebugPlugin.PLUGIN_ID, code, message == null ? "" : message, e);
		if (VFDJavaDebugPlugin.getDefault() != null)
			VFDJavaDebugPlugin.getDefault().getLog().log(status);
		else
			System.err.println(status);
	}

	public static void displayError(int code, Throwable e) {
		String message = VFDJavaErrorMessages.getMessage(code);
		logError(code, message, e);
		VFDMessageDialog.showErrorDialog(new Status(IStatus.ERROR, VFDJavaDebugPlugin.PLUGIN_ID, code,
				VFDJavaErrorMessages.getReasonAndResolution(code), e), VFDJavaErrorMessages.getDialogTitle(code), message);
	}
}
