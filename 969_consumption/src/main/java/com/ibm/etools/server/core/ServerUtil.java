package com.ibm.etools.server.core;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

import com.ibm.etools.server.core.model.IDeployable;

/**
 * Utilities of the server tooling core: trace levels, logging, finding a deployable.
 */
public class ServerUtil {
	/** Trace levels, most severe first. */
	public static final byte SEVERE = 1;
	public static final byte WARNING = 2;
	public static final byte INFO = 3;
	public static final byte CONFIG = 4;
	public static final byte FINE = 5;
	public static final byte FINER = 6;
	public static final byte FINEST = 7;

	private ServerUtil() {
	}

	/** The known deployable of the factory with the given memento, or null. */
	public static IDeployable getDeployable(String factoryId, String memento) {
		if (factoryId == null || memento == null)
			return null;
		IDeployable[] deployables = ServerCore.getResourceManager().getDeployables();
		for (int i = 0; i < deployables.length; i++) {
			if (factoryId.equals(deployables[i].getFactoryId()) && memento.equals(deployables[i].getMemento()))
				return deployables[i];
		}
		return null;
	}

	/**
	 * Logs a message of the given plug-in: SEVERE as an error, WARNING as a warning, INFO as
	 * information; finer levels are trace only and go to the log when the plug-in is debugging.
	 */
	public static void log(String pluginId, byte level, String message, Throwable t) {
		int severity;
		if (level == SEVERE)
			severity = IStatus.ERROR;
		else if (level == WARNING)
			severity = IStatus.WARNING;
		else if (level == INFO)
			severity = IStatus.INFO;
		else {
			if (!"true".equalsIgnoreCase(Platform.getDebugOption(pluginId + "/debug")))
				return;
			severity = IStatus.INFO;
		}
		IStatus status = new Status(severity, pluginId, 0, message == null ? "" : message, t);
		try {
			Bundle bundle = Platform.getBundle(pluginId);
			if (bundle == null)
				bundle = Platform.getBundle("com.ibm.etools.webservice.consumption");
			ILog log = Platform.getLog(bundle);
			log.log(status);
		} catch (Throwable e) {
			System.err.println(message);
		}
	}
}
