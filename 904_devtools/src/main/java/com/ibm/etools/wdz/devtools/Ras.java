package com.ibm.etools.wdz.devtools;

import com.ibm.ftt.common.tracing.Trace;

/**
 *
 * Ras is a class that provides access to infrastructure trace and log capabilities.
 */
public class Ras {
	
	private static boolean DEBUG = false;
	public static final String TRACE_ID = "com.ibm.ftt.resources.core"; //$NON-NLS-1$

	public static void trace(String simpleString) {
		// DEBUG is a constant false, so console output is off. Every message always goes to the
		// trace facility under TRACE_ID.
		if (DEBUG) {
			System.out.println(simpleString);
		}		
		Trace.trace(null, TRACE_ID, 1, simpleString);
	}

}
