// Stand-in for the maker's support trace library (com.ibm.support.trace.core): the base of the plug-ins'
// Trace classes, a debug options listener that hands out the bundle's DebugTrace and lets the
// subclass read its option flags whenever the options change.
package com.ibm.support.trace.core;

import java.util.Arrays;
import java.util.Collection;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;

public abstract class InternalTrace implements DebugOptionsListener {

	private final String pluginId;
	private DebugTrace debugTrace;

	public InternalTrace(String pluginId) {
		this.pluginId = pluginId;
	}

	public void optionsChanged(DebugOptions options) {
		debugTrace = new InternalDebugTrace(options.newDebugTrace(pluginId));
		updateOptions(options);
	}

	/** Reads the subclass's flags from the current options. */
	protected abstract void updateOptions(DebugOptions options);

	/** The trace of this bundle; null until the debug options service has called in once. */
	public DebugTrace getDebugTrace() {
		return debugTrace;
	}

	public static String convertToString(String label, Object[] values) {
		return label + " " + (values == null ? "null" : Arrays.asList(values).toString());
	}

	public static String convertToString(String label, Collection<?> values) {
		return label + " " + values;
	}
}
