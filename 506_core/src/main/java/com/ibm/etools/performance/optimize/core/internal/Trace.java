/*
 * Holds the optimize core's trace switches as static flags that any code can test cheaply.
 */
package com.ibm.etools.performance.optimize.core.internal;

import com.ibm.support.trace.core.InternalTrace;

import org.eclipse.osgi.service.debug.DebugOptions;

/**
 * The optimize core's trace flags, read from the bundle's debug options "/debug" and
 * "/debug/fragmentation".
 */
public class Trace extends InternalTrace {
	public static boolean OPTIMIZE_WORKSPACE_TRACE = false;

	public static boolean FRAGMENTATION_RULE_TRACE = false;

	public static final String OPTIMIZE_WORKSPACE = "/debug"; //$NON-NLS-1$
	public static final String FRAGMENTATION_RULE = "/debug/fragmentation"; //$NON-NLS-1$

	public Trace(String symbolicBundleName) {
		super(symbolicBundleName);
	}

	/**
	 * Reads both flags from the debug options, keyed by the bundle id followed by each option
	 * path, e.g. Activator.BUNDLE_ID + "/debug/fragmentation"; an absent option leaves its flag
	 * false.
	 */
	protected void updateOptions(DebugOptions options) {
		OPTIMIZE_WORKSPACE_TRACE = options.getBooleanOption(Activator.BUNDLE_ID + OPTIMIZE_WORKSPACE, false);
		FRAGMENTATION_RULE_TRACE = options.getBooleanOption(Activator.BUNDLE_ID + FRAGMENTATION_RULE, false);
	}
}
