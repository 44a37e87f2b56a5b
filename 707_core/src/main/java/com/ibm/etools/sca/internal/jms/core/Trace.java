package com.ibm.etools.sca.internal.jms.core;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

public class Trace extends InternalTrace
{
	// Options used for tracing
	
	// all plug-in settings start with this string
	private final static String DEBUG_OPTION = Activator.PLUGIN_ID + "/debug";
	
	private final static String MODEL_OPTION = DEBUG_OPTION + "/model";
	
	// used for tracing
	public static boolean DEBUG;
	public static boolean MODEL;
	
	public Trace()
	{
		super(Activator.PLUGIN_ID);
	}
	
	/**
	 * Called when debug options change; both flags default to false when unset.
	 */
	protected void updateOptions(DebugOptions options)
	{
		DEBUG = options.getBooleanOption(DEBUG_OPTION, false);
		// MODEL is only true when the master DEBUG option is also on.
		MODEL = DEBUG && options.getBooleanOption(MODEL_OPTION, false);	
	}
}
