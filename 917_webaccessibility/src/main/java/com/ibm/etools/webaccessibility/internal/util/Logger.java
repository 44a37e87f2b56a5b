/*
 * Sends this plugin's log messages to the log of the WebAccessibilityValidatorCorePlugin
 * singleton. Each public method wraps its message and optional throwable in a Status with
 * STATUS_LEVEL, PLUGIN_ID and code 0, then passes it to log.
 */
package com.ibm.etools.webaccessibility.internal.util;

import com.ibm.etools.webaccessibility.WebAccessibilityValidatorCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Logger {

	protected Logger() {
		super();
	}
	
	/**
	 * This is read once, when the class is initialised, so the plugin must already be started;
	 * otherwise getDefault returns null and initialisation fails.
	 */
	private static final String	PLUGIN_ID		= WebAccessibilityValidatorCorePlugin.getDefault().getBundle().getSymbolicName();
	private static final int		STATUS_LEVEL	= IStatus.ERROR;
	public static void	logSevere(String message)				{ log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, message, null));	}

	public static void	logWarning(String message)				{ log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, message, null));	}

	public static void	logInfo(String message)					{ log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, message, null));	}

	public static void	logSevere(String message, Throwable t)	{ log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, message, t));		}

	   public static void logSevere(Throwable t)					 { log(new Status(STATUS_LEVEL, PLUGIN_ID, 0, "", t)); 			} 	//$NON-NLS-1$
	
	private static void log(IStatus status) {
		WebAccessibilityValidatorCorePlugin.getDefault().getLog().log(status);
	}
}
