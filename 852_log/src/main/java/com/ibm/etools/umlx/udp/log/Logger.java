package com.ibm.etools.umlx.udp.log;

import org.eclipse.core.runtime.IStatus;

import com.ibm.ftt.common.logging.LogUtil;

/**
 * Each method forwards to LogUtil with a fixed IStatus severity.
 */
public class Logger {

	/**
	 * All three methods attribute their messages to this plugin ID.
	 */
	private static String pluginID = "com.ibm.etools.umlx.udp.log";
	
	public static void info(String info) {
		LogUtil.log(IStatus.INFO, info, pluginID);
	}
	
	public static void warning(String warning) {
		LogUtil.log(IStatus.WARNING, warning, pluginID);
	}
	
	public static void error(String error) {
		LogUtil.log(IStatus.ERROR, error, pluginID);
	}
}
