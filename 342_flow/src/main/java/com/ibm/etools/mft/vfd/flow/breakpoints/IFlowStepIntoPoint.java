package com.ibm.etools.mft.vfd.flow.breakpoints;

/**
 * A Step point on a flow model
 * 
 * 
 */

public interface IFlowStepIntoPoint extends IFlowMarker {
	/**
	 * Marker type used when creating step-into points.
	 */
	public static final String STEPINTOPOINT_MARKER = "com.ibm.etools.mft.fcb.flowStepinpoint"; //$NON-NLS-1$
	
}
