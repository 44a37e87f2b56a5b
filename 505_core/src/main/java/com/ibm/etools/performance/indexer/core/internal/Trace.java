package com.ibm.etools.performance.indexer.core.internal;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * Holds the trace option values for this plug-in, updated from platform
 * trace changes.
 *
 */
public class Trace extends InternalTrace
{
	/**
	 * Constructs an instance of this class.
	 */
	public Trace()
	{
		super(Activator.getBundleName());
	}



	/* (non-Javadoc)
	 * @see com.ibm.support.trace.core.InternalTrace#updateOptions(org.eclipse.osgi.service.debug.DebugOptions)
	 */
	@Override
	protected void updateOptions(DebugOptions options)
	{
		// The option keys are the bundle name plus a path, for example
		// com.ibm.etools.performance.indexer.core/debug.
		TRACE = options.getBooleanOption(Activator.getBundleName() + OPTION_PATH_TRACE, false);
		// These flags are static and shared, and they change whenever the platform debug options
		// change.
		TRACE_PERFORMANCE = options.getBooleanOption(Activator.getBundleName() + OPTION_PATH_PERFORMANCE,
				false);
	}



	/** The tracing enablement for this plug-in */
	public static boolean						TRACE				= false;
	/** The tracing enablement for this plug-in's performance component */
	public static boolean						TRACE_PERFORMANCE	= false;

	/** The target path for the generic trace options for this Bundle */
	public static final String			OPTION_PATH_TRACE			= "/debug";               //$NON-NLS-1$
	/** The target path for the performance trace options for this Bundle */
	public static final String			OPTION_PATH_PERFORMANCE		= "/debug/performance";   //$NON-NLS-1$

}
