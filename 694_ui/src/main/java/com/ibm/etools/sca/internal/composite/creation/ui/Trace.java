/*
 * Debug options listener for this plug-in: updateOptions reads the boolean option "<plug-in
 * id>/debug", false when unset, into the static DEBUG flag that callers check before tracing.
 */
package com.ibm.etools.sca.internal.composite.creation.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {

	private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$

	public static boolean DEBUG = false;
	
	public Trace() {
		super(Activator.PLUGIN_ID);
	}

	protected void updateOptions(DebugOptions options) {
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
	}
}
