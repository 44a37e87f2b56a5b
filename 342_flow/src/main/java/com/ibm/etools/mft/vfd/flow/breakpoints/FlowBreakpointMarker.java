package com.ibm.etools.mft.vfd.flow.breakpoints;

import com.ibm.etools.vfd.model.VFDBreakpoint;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Attribute accessors shared by flow breakpoints, kept on the underlying marker so they persist
 * with it.
 */
public abstract class FlowBreakpointMarker extends VFDBreakpoint implements
		IFlowMarker {

	/**
	 * Constructor for a flow breakpoint
	 */
	public FlowBreakpointMarker() {
	}

	/**
	 * Constructor for a VFD breakpoint
	 */
	public FlowBreakpointMarker(IResource resource, Map attributes, String type)
			throws CoreException {
		// The marker is created and attached before attributes are applied; setMarker may be
		// overridden and run on the fresh marker.
		setMarker(resource.createMarker(type));
		setAttributes(attributes);
	}

	public FlowBreakpointMarker(IMarker marker) throws CoreException {
		setMarker(marker);
	}

	/**
	 * Gets the RefID attribute of this flow breakpoint
	 * 
	 */
	public String getRefID() throws CoreException {
		Object obj = getMarker().getAttribute(REFID);
		return obj == null ? null : (String) obj;
	}

	/**
	 * Sets the Linked node ID to this breakpoint
	 */
	public void setRefID(String refId) throws CoreException {
		// The current value is compared first, so it must already be set; the same holds for the
		// other string setters here.
		if (!getRefID().equals(refId))
			getMarker().setAttribute(REFID, refId);
	}

	/**
	 * Returns the anchorpoint attribute of this breakpoint
	 */
	public String getAnchorPoint() throws CoreException {
		Object obj = getMarker().getAttribute(ANCHORPOINT);
		return obj == null ? null : (String) obj;
	}

	/**
	 * Set the anchorpoint attribute for breakpoint
	 */
	public void setAnchorPoint(String anchorpoint) throws CoreException {
		if (!getAnchorPoint().equals(anchorpoint))
			getMarker().setAttribute(ANCHORPOINT, anchorpoint);
	}

	/**
	 * Returns the Hint to this breakpoint
	 * 
	 */
	public String getHint() throws CoreException {
		Object obj = getMarker().getAttribute(HINT);
		return obj == null ? null : (String) obj;
	}

	/**
	 * Sets the Hint to this breakpoint
	 */
	public void setHint(String hint) throws CoreException {
		if (!getHint().equals(hint))
			getMarker().setAttribute(HINT, hint);
	}

	/**
	 * Returns the distance string of the breakpoint
	 */
	public String getDistance() throws CoreException {
		Object obj = getMarker().getAttribute(DISTANCE);
		return obj == null ? null : (String) obj;
	}

	/**
	 * sets the distance string of the breakpoint
	 */
	public void setDistance(String distance) throws CoreException {
		if (!getDistance().equals(distance))
			getMarker().setAttribute(DISTANCE, distance);
	}

	/**
	 * Returns the target terminal for flow breakpoint
	 */
	public String getTerminalName() throws CoreException {
		Object obj = getMarker().getAttribute(TERMINALNAME);
		return obj == null ? null : (String) obj;
	}

	/**
	 * Sets the targetTerminal value
	 */
	public void setTerminalName(String terminalName) throws CoreException {
		if (!getTerminalName().equals(terminalName)) {
			getMarker().setAttribute(TERMINALNAME, terminalName);
		}
	}

	/**
	 * Returns whether this breakpoint is visible.
	 * 
	 * @return whether this breakpoint is visible
	 */
	public boolean isVisible() {
		// The default is true, so a marker without the attribute is visible.
		return getMarker().getAttribute(VISIBLE, true);// if the value doesn't
														// got, means it is
														// visible
	}

	/**
	 * Sets whether this breakpoint is visible.
	 * 
	 * @param isVisible:
	 *            indicates whether the flow breakpoint visible
	 */
	public void setVisible(boolean isVisible) throws CoreException {
		if (isVisible() != isVisible)
			getMarker().setAttribute(VISIBLE, isVisible);
	}

	/**
	 * Returns null when no XMI ID has been stored.
	 */
	public String getXmiID() throws CoreException {
		Object obj = getMarker().getAttribute(XMIID);
		return obj == null ? null : (String) obj;
	}

	/**
	 * Sets the XMIID
	 */
	public void setXmiID(String xmiId) throws CoreException {
		if (!getXmiID().equals(xmiId)) {
			getMarker().setAttribute(XMIID, xmiId);
		}
	}
}
