package com.ibm.etools.tern.internal.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * Holds the tracing flags for this plug-in; the flags change whenever the debug options change.
 */
public class Trace extends InternalTrace {

	/**
	 * debug option
	 */
	public static final String DEBUG_OPTION = "/debug"; //$NON-NLS-1$

	/**
	 * info option
	 */
	public static final String INFO_OPTION = "/info"; //$NON-NLS-1$

	/**
	 * error option
	 */
	public static final String ERROR_OPTION = "/error"; //$NON-NLS-1$

	/**
	 * warning option
	 */
	public static final String WARNING_OPTION = "/warning"; //$NON-NLS-1$

	/**
	 * debug indicates whether debug tracing should be enabled
	 */
	public static boolean DEBUG = false;

	/**
	 * info indicates whether tracing global info should be enabled
	 */
	public static boolean INFO = false;
	
	/**
	 * error indicates whether tracing errors should be enabled
	 */
	public static boolean ERROR = false;
	
	/**
	 * warning indicates whether tracing warnings should be enabled
	 */
	public static boolean WARNING = false;
	
	/**
	 * Construct a new instance
	 */
	public Trace() {
		super(Activator.PLUGIN_ID);
	}

	/**
	 * Each option key is the plug-in id followed by a suffix, for example
	 * "com.ibm.etools.tern.core/error". A missing option reads as false, so tracing is off unless
	 * it is switched on.
	 */
	@Override
	protected void updateOptions(DebugOptions options) {
		String id = Activator.PLUGIN_ID;

		// update debug
		DEBUG = options.getBooleanOption(id + DEBUG_OPTION, false);

		// update info
		INFO = options.getBooleanOption(id + INFO_OPTION, false);;
		
		// update warnings
		WARNING = options.getBooleanOption(id + WARNING_OPTION, false);;
		
		// update errors
		ERROR = options.getBooleanOption(id + ERROR_OPTION, false);;

	}
}
