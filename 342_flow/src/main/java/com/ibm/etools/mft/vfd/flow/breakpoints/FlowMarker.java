package com.ibm.etools.mft.vfd.flow.breakpoints;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Base for non-breakpoint flow points, holding the marker directly in a field.
 */
public abstract class FlowMarker implements IFlowMarker {
	protected IMarker fMarker = null;
	 
	/**
	 * Constructor for a flow marker
	 */
	public FlowMarker(IResource resource, Map attributes, String type) throws CoreException {
		// The marker must be assigned before attributes are set, since they are written through
		// the field.
		setMarker(resource.createMarker(type));
		fMarker.setAttributes(attributes);
	}
	
	public FlowMarker(IMarker marker) {
		fMarker = marker;
	}

	public void delete() throws CoreException {
		fMarker.delete();
	} 
	
	public IMarker getMarker() {
		return fMarker;
	}

	public void setMarker(IMarker marker) {
		fMarker = marker;
	}
	
	/**
	 * Gets the RefID attribute of this flow marker
	 * 
	 */
	public String getRefID() throws CoreException {
		Object obj = fMarker.getAttribute(REFID); 
		return obj == null ? null : (String)obj;
	}
	
	/**
	 * Sets the Linked node ID to this marker
	 */
	public void setRefID(String refId) throws CoreException{
		// The existing value is compared first, so the attribute must already be set; the other
		// string setters behave the same way.
		if(!getRefID().equals(refId))
			fMarker.setAttribute(REFID, refId);
	}
	
	/**
	 * Returns the anchorpoint attribute of this marker
	 */
	public String getAnchorPoint() throws CoreException {
		Object obj = fMarker.getAttribute(ANCHORPOINT); 
		return obj == null ? null : (String)obj;
	}
	
	/**
	 * Set the anchorpoint attribute for marker
	 */
	public void setAnchorPoint(String anchorpoint) throws CoreException{
		if(!getAnchorPoint().equals(anchorpoint))
			fMarker.setAttribute(ANCHORPOINT, anchorpoint);
	}

	/**
	 * Returns the Hint to this marker
	 * 
	 */
	public String getHint() throws CoreException {
		Object obj = fMarker.getAttribute(HINT); 
		return obj == null ? null : (String)obj;
	}
	
	/**
	 * Sets the Hint to this marker
	 */
	public void setHint(String hint) throws CoreException{
		if(!getHint().equals(hint))
			fMarker.setAttribute(HINT, hint);
	}
	
	/**
	 * Returns the distance string of the marker
	 */
	public String getDistance() throws CoreException {
		Object obj = fMarker.getAttribute(DISTANCE); 
		return obj == null ? null : (String)obj;
	}

	/**
	 * sets the distance string of the marker
	 */
	public void setDistance(String distance) throws CoreException{
		if(!getDistance().equals(distance))
			fMarker.setAttribute(DISTANCE, distance);
	}
	/**
	 * Returns the target terminal for flow marker 
	 */
	public String getTerminalName() throws CoreException {
		Object obj = fMarker.getAttribute(TERMINALNAME);
		return obj == null? null : (String)obj;
	}
	
	/**
	 * Sets the targetTerminal value
	 */
	public void setTerminalName(String terminalName) throws CoreException {
		if (!getTerminalName().equals(terminalName)) {
			fMarker.setAttribute(TERMINALNAME, terminalName);
		}
	}
		
	/**
	 * Returns whether this marker is visible.
	 * 
	 * @return whether this marker is visible
	 */
	public boolean isVisible() {
		// A missing attribute reads as visible.
		return fMarker.getAttribute(VISIBLE, true);//if the value doesn't got, means it is visible
	}
	
	/**
	 * Sets whether this marker is visible.
	 * 
	 * @param isVisible:
	 *            indicates whether the flow marker visible
	 */
	public void setVisible(boolean isVisible) throws CoreException {
		// Writes only on an actual change.
		if (isVisible() != isVisible)
			fMarker.setAttribute(VISIBLE, isVisible);
	}
	
	public String getXmiID() throws CoreException {
		Object obj = fMarker.getAttribute(XMIID); 
		return obj == null ? null : (String)obj;
	}
	
	/**
	 * Sets the XMIID 
	 */
	public void setXmiID(String xmiId) throws CoreException{
		if(!getXmiID().equals(xmiId)){
			fMarker.setAttribute(XMIID, xmiId);
		} 
	}
}
