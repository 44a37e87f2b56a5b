package com.ibm.etools.mft.vfd.esql;

import com.ibm.etools.vfd.plugin.VFDMessageDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Logging helper of the ESQL debugger. Written for the members callers use (logError, displayError).
 */
public class ESQLUtils {

	/** Logs msg and e with the given status code to the plug-in's log. */
	public static void logError(int code, String msg, Throwable e) {
		ESQLDebugPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, ESQLDebugPlugin.PLUGIN_ID, code, msg, e));
	}

	/** Logs and shows the error of the given code (an IVFDnnnn entry of ESQLDebugErrorMessages), with the reason and resolution. */
	public static void displayError(int code, Throwable e) {
		String message = ESQLDebugErrorMessages.getMessage(code);
		logError(code, message, e);
		VFDMessageDialog.showErrorDialog(new Status(IStatus.ERROR, ESQLDebugPlugin.PLUGIN_ID, code,
				ESQLDebugErrorMessages.getReasonAndResolution(code), e), ESQLDebugErrorMessages.getDialogTitle(code), message);
	}
}
