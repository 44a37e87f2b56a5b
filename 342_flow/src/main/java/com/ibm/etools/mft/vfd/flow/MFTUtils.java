// Written for the flow debugger's message flow plug-in (no part holds it): logging and error dialogs by IVFDnnnn code.
package com.ibm.etools.mft.vfd.flow;

import com.ibm.etools.vfd.plugin.VFDMessageDialog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MFTUtils {
	public static void logError(int code, String message, Throwable e) {
		IStatus status = new Status(IStatus.ERROR, FlowDebugPlugin.PLUGIN_ID, code, message == null ? "" : message, e);
		if (FlowDebugPlugin.getDefault() != null)
			FlowDebugPlugin.getDefault().getLog().log(status);
		else
			System.err.println(status);
	}

	public static void displayError(int code, Throwable e) {
		String message = MFTErrorMessages.getMessage(code);
		logError(code, message, e);
		VFDMessageDialog.showErrorDialog(new Status(IStatus.ERROR, FlowDebugPlugin.PLUGIN_ID, code,
				MFTErrorMessages.getReasonAndResolution(code), e), MFTErrorMessages.getDialogTitle(code), message);
	}
}
