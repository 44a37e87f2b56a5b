package com.ibm.etools.mft.debug.esql.utils;

import com.ibm.etools.mft.debug.common.WBIDebugMessageDialog;
import com.ibm.etools.mft.debug.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.debug.esql.ESQLErrorMessages;
import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Error logging and error dialogs of the ESQL debugger. Written for the members its callers use, as
 * 248_flow's FlowDebugUtils.logError/displayError do for the flow debugger.
 */
public class ESQLDebugUtils {

	/** Logs msg and e under the plug-in's id with the given code; returns the logged status. */
	public static Status logError(int errorCode, String msg, Exception e) {
		Status errorStatus = new Status(IStatus.ERROR, ESQLDebugPlugin.getDefault().getPluginId(), errorCode, msg, e);
		UtilityPlugin.getInstance().getLog().log(errorStatus);
		return errorStatus;
	}

	/** Logs the error of the given number (an IMBnnnn entry of ESQLDebugErrorMessages) and shows it. */
	public static void displayError(int errorNumber, Exception e) {
		Status errorStatus = logError(errorNumber, ESQLErrorMessages.getReasonAndResolution(errorNumber), e);
		WBIDebugMessageDialog.showErrorDialog(errorStatus, ESQLErrorMessages.getDialogTitle(errorNumber), ESQLErrorMessages.getMessage(errorNumber));
	}
}
