package com.ibm.etools.webfacing;

/**
 * Routes log messages to the plugin logger, prefixed with "WebFacing: ".
 */
public class WFTrace{

	/**
	 * @param string
	 * @param iStatus
	 */
	public static void logError(String string, Throwable iStatus) {
		// The message goes to the plugin logger first; the trace is then also printed to standard
		// output, and a null throwable fails on this line.
		WebFacingPlugin.out.logError("WebFacing: " + string, iStatus); //$NON-NLS-1$
		iStatus.printStackTrace(System.out );
		
	}

	/**
	 * @param string
	 */
	public static void logWarning(String string) {
		WebFacingPlugin.out.logWarning("WebFacing: " + string); //$NON-NLS-1$
		
	}

	/**
	 * @param string
	 */
	public static void logInfo(String string) {
		WebFacingPlugin.out.logInfo("WebFacing: " + string); //$NON-NLS-1$
		
	}

}
