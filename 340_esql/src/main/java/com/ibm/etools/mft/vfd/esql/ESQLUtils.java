package com.ibm.etools.mft.vfd.esql;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Logging helper of the ESQL debugger. Written for the members callers use (logError).
 */
public class ESQLUtils {

	/** Logs msg and e with the given status code to the plug-in's log. */
	public static void logError(int code, String msg, Throwable e) {
		ESQLDebugPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, ESQLDebugPlugin.PLUGIN_ID, code, msg, e));
	}
}
