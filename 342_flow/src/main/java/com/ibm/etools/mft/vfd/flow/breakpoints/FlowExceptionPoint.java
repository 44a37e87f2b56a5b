/*
 * Wraps a workspace marker of the flow exception-point type, either by creating a new marker with
 * the given attributes on a resource or by adopting an existing marker.
 */
package com.ibm.etools.mft.vfd.flow.breakpoints;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class FlowExceptionPoint extends FlowMarker implements IFlowExceptionPoint {

	public FlowExceptionPoint(IResource resource, Map attributes) throws CoreException {
		// The marker type passed up decides which marker kind FlowMarker creates.
		super(resource, attributes, IFlowExceptionPoint.EXCEPTIONPOINT_MARKER); 
		
	}

	public FlowExceptionPoint(IMarker marker) throws CoreException {
		super(marker);
	}
	
	/**
	 * Returns the same presentation identifier as the other flow point classes.
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.vfd.flow.MFTModelPresentation";
	}
	

}
