package com.ibm.etools.sca.internal.jms.ui;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * Internal trace tool.
 * 
 */
public class Trace extends InternalTrace {

	/**
	 * Basic debug option.
	 */
	private static final String DEBUG_OPTION = "com.ibm.etools.sca.jms.ui/debug";

	/**
	 * Binding debug option.
	 */
	private static final String BINDING_OPTION = "com.ibm.etools.sca.jms.ui/debug/binding";

	/**
	 * Basic debug option flag.
	 */
	public static boolean DEBUG = false;

	
	/**
	 * Binding debug option flag.
	 */
	public static boolean BINDING = false;

	/**
	 * Constructor.
	 */
	public Trace() {
		// This id is also the prefix of both option keys above; the keys and the id must change
		// together.
		super("com.ibm.etools.sca.jms.ui");
	}

	/**
	 * Update the debug option flags.
	 * 
	 * @param options - The debug options.
	 */
	@Override
	protected void updateOptions(final DebugOptions options) {
		// Each flag falls back to false when its option is absent from the debug options, so
		// tracing stays off unless it is switched on explicitly.
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		// The binding flag also needs the basic debug option, so setting only the binding option
		// still leaves it false.
		BINDING = (DEBUG && options.getBooleanOption(BINDING_OPTION, false));
	}

}
