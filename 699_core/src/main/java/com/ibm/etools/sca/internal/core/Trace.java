/*
 * Turns this plugin's debug options into static boolean flags that other code can test cheaply.
 * Activator registers an instance as a DebugOptionsListener under PLUGIN_ID, and each time
 * updateOptions is called every flag is recomputed from its option. The options form a tree under
 * one debug root, and a child flag is set only when its parent flag is also set.
 */
package com.ibm.etools.sca.internal.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace {

	/**
	 * Keys nest by path; for example, MODEL_EVENTS_OPTION is
	 * com.ibm.etools.sca.core/debug/model/events.
	 */
	private static final String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug"; //$NON-NLS-1$
	private static final String PLATFORM_EXTENSIONS_OPTION =  DEBUG_OPTION + "/platform/extensions"; //$NON-NLS-1$
	private static final String FACET_OPTION =  DEBUG_OPTION + "/facet"; //$NON-NLS-1$
	private static final String MODEL_OPTION =  DEBUG_OPTION + "/model"; //$NON-NLS-1$
	private static final String MODEL_EVENTS_OPTION =  MODEL_OPTION + "/events"; //$NON-NLS-1$
	private static final String MODEL_QUEUE_OPTION =  MODEL_OPTION + "/queue"; //$NON-NLS-1$
	private static final String MODEL_RESOLVER_OPTION =  MODEL_OPTION + "/resolver"; //$NON-NLS-1$
	private static final String VALIDATION_OPTION =  DEBUG_OPTION + "/validation"; //$NON-NLS-1$
	private static final String ASSEMBLY_OPTION =  DEBUG_OPTION + "/assembly"; //$NON-NLS-1$

	/**
	 * All stay false until updateOptions runs.
	 */
	public static boolean DEBUG = false;
	public static boolean EXTENSIONS_REGISTRY = false;
	public static boolean FACET = false;
	public static boolean MODEL = false;
	public static boolean MODEL_EVENTS = false;
	public static boolean MODEL_QUEUE = false;
	public static boolean MODEL_RESOLVER = false;
	public static boolean VALIDATION = false;
	public static boolean ASSEMBLY = false;

	public Trace(){
		super(Activator.PLUGIN_ID);
	}

	@Override
	protected void updateOptions(DebugOptions options) {
		// Read first, because each later flag is ANDed with it or with MODEL, which itself
		// includes it.
		DEBUG =                 options.getBooleanOption(DEBUG_OPTION, false);
		EXTENSIONS_REGISTRY =   DEBUG && options.getBooleanOption(PLATFORM_EXTENSIONS_OPTION, false);
		FACET =         		DEBUG && options.getBooleanOption(FACET_OPTION, false);
		MODEL =         		DEBUG && options.getBooleanOption(MODEL_OPTION, false);
		// Depends on MODEL, not DEBUG: with debug true, model false and model/events true, MODEL
		// is false, so MODEL_EVENTS stays false.
		MODEL_EVENTS =         	MODEL && options.getBooleanOption(MODEL_EVENTS_OPTION, false);
		MODEL_QUEUE =         	MODEL && options.getBooleanOption(MODEL_QUEUE_OPTION, false);
		MODEL_RESOLVER =        MODEL && options.getBooleanOption(MODEL_RESOLVER_OPTION, false);
		VALIDATION =         	DEBUG && options.getBooleanOption(VALIDATION_OPTION, false);
		ASSEMBLY =         		DEBUG && options.getBooleanOption(ASSEMBLY_OPTION, false);
	}
}
