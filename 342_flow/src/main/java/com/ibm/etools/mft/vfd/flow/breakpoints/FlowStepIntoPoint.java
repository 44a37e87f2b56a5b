/*
 * Wraps a newly created marker of the flow step-into type on a resource, and takes its attribute
 * access from FlowMarker.
 */
package com.ibm.etools.mft.vfd.flow.breakpoints;

import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * A Step point on a flow model
 * 
 * 
 */

public class FlowStepIntoPoint extends FlowMarker implements
		IFlowStepIntoPoint {

	public FlowStepIntoPoint(IResource resource, Map attributes) throws CoreException {		
		super(resource, attributes, IFlowStepIntoPoint.STEPINTOPOINT_MARKER);
	}
	

	/**
	 * Returns the same presentation identifier as the other flow point classes.
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.vfd.flow.MFTModelPresentation";
	}

}
