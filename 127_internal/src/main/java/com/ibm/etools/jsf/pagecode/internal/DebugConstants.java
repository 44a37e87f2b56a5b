package com.ibm.etools.jsf.pagecode.internal;

/**
 * Trace category names for {@link Debug#trace(String, String)}.
 * 
 * A message of a category is printed when the plugin is in debug mode and
 * the option $(PLUGIN_ID)/debug/tracefilter lists that category.
 */
public class DebugConstants {

	/**
	 * Trace category "sedevents".
	 */ 
	public static final String TRACE_SEDEVENTS = "sedevents";  // $NON-NLS-1$
	/**
	 * Trace category "optimizingnotifier".
	 */
	public static final String TRACE_OPTIMIZINGNOTIFIER = "optimizingnotifier"; // $NON-NLS-1$

}
