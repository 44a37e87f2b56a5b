/*
 * Wraps a plug-in so that errors go to its log as error statuses, and trace text goes to standard
 * output only while the plug-in's debug option is "true". The bundle's symbolic name identifies
 * both the status and the option; without a bundle, the plug-in's class name is used.
 */
package com.ibm.etools.model2.base;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Log of a Model 2 plug-in: errors go to the plug-in's log; trace messages only when the plug-in's
 * "/debug" option is on.
 */
public class Logger {

	private final Plugin plugin;

	public Logger(Plugin plugin) {
		this.plugin = plugin;
	}

	private String id() {
		return plugin.getBundle() == null ? plugin.getClass().getName() : plugin.getBundle().getSymbolicName();
	}

	public void log(Object message) {
		if (message instanceof Throwable)
			log(null, (Throwable) message);
		else
			log(String.valueOf(message), null);
	}

	public void log(String message, Throwable t) {
		// With no message, the throwable's message is used, or "" when both are absent;
		// String.valueOf turns a null exception message into "null".
		if (message == null)
			message = t == null ? "" : String.valueOf(t.getMessage()); //$NON-NLS-1$
		plugin.getLog().log(new Status(IStatus.ERROR, id(), message, t));
	}

	public boolean isTracing() {
		// The option is looked up on every call; any value other than "true", ignoring case, or no
		// value at all, turns tracing off.
		return "true".equalsIgnoreCase(Platform.getDebugOption(id() + "/debug")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void trace(String category, Object message) {
		if (message instanceof Throwable)
			trace(category, null, (Throwable) message);
		else
			trace(category, String.valueOf(message), null);
	}

	public void trace(String category, String message, Throwable t) {
		if (!isTracing())
			return;
		System.out.println("[" + category + "] " + (message == null ? "" : message)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (t != null)
			t.printStackTrace(System.out);
	}
}
