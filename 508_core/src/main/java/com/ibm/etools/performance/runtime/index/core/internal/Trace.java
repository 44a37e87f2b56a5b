package com.ibm.etools.performance.runtime.index.core.internal;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * Bundle specific trace class
 *
 */
public class Trace extends InternalTrace {
	
	/**
	 * The constructor.
	 */
	public Trace() {
		// This needs Activator.getInstance() to be set already, so Trace can only be built after
		// the activator has started.
		super(Activator.getInstance().getBundleName());
	}

	/**
	 * Tracing is enabled by clients using the eclipse .options file for this bundle.  When
	 * this variable is true it is assumed that tracing has been turned on for this bundle.
	 */
	public static boolean TRACE = false;

	/**
	 * Performance tracing is enabled by clients using the eclipse .options file for this bundle.  When
	 * this variable is true it is assumed that tracing has been turned on for this bundle.
	 */
	public static boolean TRACE_PERFORMANCE = false;
	
	/**
	 * The option path that controls the console tracing messages of this bundle.
	 */
	public static final String OPTION_PATH_TRACE = "/debug"; //$NON-NLS-1$

	/**
	 * The option path that controls the performance trace messages of this bundle.
	 */
	public static final String OPTION_PATH_PERFORMANCE = "/debug/performance"; //$NON-NLS-1$
	

	/** 
	 * @see com.ibm.support.trace.core.InternalTrace#updateOptions(org.eclipse.osgi.service.debug.DebugOptions)
	 */
	protected void updateOptions(DebugOptions options) {
		// The option keys are the bundle name followed by the path, for example "<bundle>/debug".
		// Both flags default to false when unset.
		TRACE = options.getBooleanOption(Activator.getInstance().getBundleName() + 
			OPTION_PATH_TRACE, false);
		
		TRACE_PERFORMANCE = options.getBooleanOption(Activator.getInstance().getBundleName() +
		    OPTION_PATH_PERFORMANCE, false);
		
	}
}
