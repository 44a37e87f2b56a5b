/*
 * Tracing hook for the ws.ui bundle that copies the bundle's debug option into the static DEBUG
 * flag.
 */
package com.ibm.etools.sca.internal.ws.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {
	
	private static final String DEBUG_OPTION = "com.ibm.etools.sca.ws.ui/debug"; //$NON-NLS-1$

	/**
	 * Indicates if debugging is on for the bundle
	 */
	public static boolean DEBUG;
	
	public Trace() {
		super("com.ibm.etools.sca.ws.ui");
	}

	@Override
	protected void updateOptions(DebugOptions options) {
		// An absent option reads as false, so tracing stays off unless it is enabled.
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
	}
}
