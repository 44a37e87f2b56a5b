/*
 * A flow marker kind that only adds its own marker type id.
 */
package com.ibm.etools.mft.vfd.flow.breakpoints;

public interface IFlowExceptionPoint extends IFlowMarker {
	public static final String EXCEPTIONPOINT_MARKER = "com.ibm.etools.mft.fcb.flowExceptionpoint"; //$NON-NLS-1$
}
