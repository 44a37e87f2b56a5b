/*
 * Category names that Debug.trace matches against the plugin's tracefilter debug option.
 */
package com.ibm.etools.validation.jsp;

public final class DebugConstants {
	//jspcompilations
	public static String TRACE_JSPCOMPILATION = "jspcompilation";

	//info messages
	public static String TRACE_INFOMESSAGES = "infomessages";

}
