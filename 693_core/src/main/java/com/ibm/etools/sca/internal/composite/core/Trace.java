/*
 * Holds the plug-in's debug switches as static flags that other classes check before tracing.
 * updateOptions recomputes them from the platform DebugOptions.
 */
package com.ibm.etools.sca.internal.composite.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {

	/**
	 * The keys form a hierarchy: .../debug, .../debug/model, .../debug/model/resolver and
	 * .../debug/reflector.
	 */
	private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug";
	private static final String MODEL_OPTION = DEBUG_OPTION + "/model";
	private static final String COMPOSITE_RESOLVER_OPTION = MODEL_OPTION + "/resolver";
	private static final String REFLECTOR_OPTION = DEBUG_OPTION + "/reflector";

	public static boolean DEBUG;
	public static boolean MODEL;
	public static boolean COMPOSITE_RESOLVER;
	public static boolean REFLECTOR;
	
	public Trace() {
		super(Activator.PLUGIN_ID);
	}

	protected void updateOptions(DebugOptions options) {
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		// Each child flag is ANDed with its parent, so COMPOSITE_RESOLVER is true only when the
		// debug, model and resolver options are all true; missing options count as false.
		MODEL = DEBUG && options.getBooleanOption(MODEL_OPTION, false);
		COMPOSITE_RESOLVER = MODEL && options.getBooleanOption(COMPOSITE_RESOLVER_OPTION, false);
		REFLECTOR = DEBUG && options.getBooleanOption(REFLECTOR_OPTION, false);
	}
}
