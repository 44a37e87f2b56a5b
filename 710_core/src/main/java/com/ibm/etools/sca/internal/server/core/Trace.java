/*
 * Debug options listener whose updateOptions copies the boolean option PLUGIN_ID + "/debug" into
 * the static DEBUG flag, which is false when the option is absent; callers test DEBUG before
 * tracing.
 */
package com.ibm.etools.sca.internal.server.core;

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
