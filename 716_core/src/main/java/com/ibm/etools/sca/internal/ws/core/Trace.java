package com.ibm.etools.sca.internal.ws.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * Trace settings for this plugin.
 * 
 */
public class Trace extends InternalTrace {

	private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$
	private static final String MODEL_OPTION = DEBUG_OPTION + "/model"; //$NON-NLS-1$
	private static final String WS_RESOLVER_OPTION = MODEL_OPTION + "/resolver"; //$NON-NLS-1$

	/**
	 * Debugging is globally on/off for this plugin
	 */
	public static boolean DEBUG = false;

	/**
	 * Trace model messages.
	 */
	public static boolean MODEL = false;

	/**
	 * Trace WS resolver messages.
	 */
	public static boolean WS_RESOLVER = false;

	/**
	 * Creates a new trace instance for this plugin.
	 */
	public Trace() {
		super(Activator.PLUGIN_ID);
	}

	/**
	 * {@inheritDoc}
	 */
	protected void updateOptions(DebugOptions options) {
		// Each flag also requires its parent flag, so turning on the resolver option alone traces
		// nothing unless debug and model are also on.
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		MODEL = DEBUG && options.getBooleanOption(MODEL_OPTION, false);
		WS_RESOLVER = MODEL && options.getBooleanOption(WS_RESOLVER_OPTION, false);
	}
}
