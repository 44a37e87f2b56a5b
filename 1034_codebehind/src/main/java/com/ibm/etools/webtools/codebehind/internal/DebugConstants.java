/*
 * Category names that Debug.trace(message, category) matches against tracefilter tokens.
 */
package com.ibm.etools.webtools.codebehind.internal;

public final class DebugConstants {
	public final static String TRACE_SEDEVENTS = "sedevents";
	public final static String TRACE_OPTIMIZINGNOTIFIER = "optimizingnotifier";
}
