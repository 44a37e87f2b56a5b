package com.ibm.etools.subuilder.core.trace;

import java.util.logging.Level;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Method entry/exit tracing of a plug-in into its log. A trace point is named by an option
 * (e.g. "plugin_startup"); the platform debug option "&lt;plug-in id&gt;/trace/&lt;option&gt;" gives
 * the finest java.util.logging level traced for it ("true" traces every level), so a trace
 * point of a level at or above that one is traced. Without the option nothing is traced.
 */
public class TraceManager {

	private final String pluginId;

	private final ILog log;

	public TraceManager(String pluginId, ILog log) {
		this.pluginId = pluginId;
		this.log = log;
	}

	public boolean isTraceable(String option, Level level) {
		String value = Platform.getDebugOption(pluginId + "/trace/" + option); //$NON-NLS-1$
		if (value == null || value.trim().length() == 0 || "false".equalsIgnoreCase(value.trim())) { //$NON-NLS-1$
			return false;
		}
		if ("true".equalsIgnoreCase(value.trim())) { //$NON-NLS-1$
			return true;
		}
		try {
			return level.intValue() >= Level.parse(value.trim().toUpperCase()).intValue();
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	public void entering(String sourceClass, String sourceMethod) {
		trace("ENTRY " + sourceClass + "." + sourceMethod); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void exiting(String sourceClass, String sourceMethod) {
		trace("RETURN " + sourceClass + "." + sourceMethod); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void trace(String message) {
		log.log(new Status(IStatus.INFO, pluginId, message));
	}
}
