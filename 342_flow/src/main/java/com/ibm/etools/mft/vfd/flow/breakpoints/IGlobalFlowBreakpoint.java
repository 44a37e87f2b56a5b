package com.ibm.etools.mft.vfd.flow.breakpoints;

/**
 * Global Flow Breakpoint Interface
 */
public interface IGlobalFlowBreakpoint extends IFlowMarker {
	/**
	 * Marker type used when creating global breakpoints.
	 */
	public static final String GLOBAL_BREAKPOINT_MARKER = "com.ibm.etools.mft.fcb.flowGlobalBreakpoint"; //$NON-NLS-1$
}
