package com.ibm.etools.mft.vfd.flow.breakpoints;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * A breakpoint on a flow model
 */
public class FlowBreakpoint extends FlowBreakpointMarker implements
		IFlowBreakpoint {
	/**
	 * Constructs a flow breakpoint without an underlying marker.
	 */
	public FlowBreakpoint() {
	}
	
	/**
	 * Constructs a flow breakpoint on the given resource, with the given
	 * attributes.
	 */
	public FlowBreakpoint(IResource resource, Map attributes)
			throws CoreException {
		// The marker is created by the superclass first, so the breakpoint ID attribute can be
		// stamped on it afterwards, tying the marker to this model identifier.
		super(resource, attributes, IFlowBreakpoint.BREAKPOINT_MARKER);
		getMarker().setAttribute(IBreakpoint.ID, getModelIdentifier());
	}

	/**
	 * Constructs a flow breakpoint of the given marker type on the given
	 * resource, with the given attributes.
	 */
	public FlowBreakpoint(IResource resource, Map attributes, String type)
			throws CoreException {
		// Same as the two-argument constructor, but callers choose the marker type, as the global
		// breakpoint subclass does.
		super(resource, attributes, type);
		getMarker().setAttribute(IBreakpoint.ID, getModelIdentifier());
	}

	/**
	 * Wraps an existing marker, so the breakpoint ID is not rewritten here; setMarker still runs
	 * startup configuration.
	 */
	public FlowBreakpoint(IMarker marker) throws CoreException {
		super(marker);
	}
	
	/**
	 * Returns whether this breakpoint is active.
	 * 
	 * @return whether this breakpoint is active
	 */
	public boolean isActive() {
		// A marker without the attribute reads as inactive.
		return getMarker().getAttribute(ACTIVE, false);
	}

	/**
	 * Sets whether this breakpoint is active.
	 * 
	 * @param active:
	 *            indicates whether the flow breakpoint active
	 */
	public void setActive(boolean active) throws CoreException {
		// Writes only when the value changes, avoiding a marker change event for a no-op.
		if (isActive() != active)
			getMarker().setAttribute(ACTIVE, active);
	}

	/**
	 * Returns whether this breakpoint is stepinto.
	 * 
	 * @return whether this breakpoint is stepinto
	 */
	public boolean isStepInto() {
		return getMarker().getAttribute(STEPINTO, false);
	}

	/**
	 * Sets whether this breakpoint is stepinto.
	 * 
	 * @param stepInto:
	 *            indicates whether the flow breakpoint stepinto
	 */
	public void setStepInto(boolean stepInto) throws CoreException {
		if (isStepInto() != stepInto)
			getMarker().setAttribute(STEPINTO, stepInto);
	}
	
	/**
	 * Increases the install count of this breakpoint
	 * 
	 */
	public void incrementInstallCount() throws CoreException {
		// A missing attribute counts as 0, so the first increment stores 1.
		int count = getInstallCount();
		setAttribute(INSTALL_COUNT, count + 1);
	}

	/**
	 * Decrements the install count of this breakpoint
	 * 
	 */
	public void decrementInstallCount() throws CoreException {
		// The count never goes below 0; decrementing at 0 does nothing.
		int count = getInstallCount();
		if (count > 0)
			setAttribute(INSTALL_COUNT, count - 1);
	}
	
	/**
	 * Returns whether the install count of this breakpoint is positive
	 */
	public boolean isInstalled() throws CoreException {
		if (getInstallCount() > 0)
			return true;
		return false;
	}

	/**
	 * Returns the install count for this breakpoint
	 * 
	 */
	public int getInstallCount() throws CoreException {
		return getMarker().getAttribute(INSTALL_COUNT, 0);
	}
	
	/**
	 * Returns the DisplayID of the breakpoint
	 */
	public String getDisplayID() throws CoreException{
		// Returns null when the attribute was never set.
		Object obj = getMarker().getAttribute(DISPLAYID); 
		return obj == null ? null : (String)obj;
	}
	
	/**
	 * Sets the displayID for the breakpoint
	 */
	public void setDisplayID(String displayID) throws CoreException{
		// Compares on the stored value, so the attribute must already be set before this is
		// called.
		if(!getDisplayID().equals(displayID)){
			getMarker().setAttribute(DISPLAYID, displayID);
		}
	}

	/**
	 * Returns whether this breakpoint is temp.
	 * 
	 * @return whether this breakpoint is temp
	 */
	public boolean isTemp() {
		return getMarker().getAttribute(TEMP, false);
	}

	/**
	 * Sets whether this breakpoint is temp.
	 * 
	 * @param temp:
	 *            indicates whether the flow breakpoint temp
	 */
	public void setTemp(boolean temp) throws CoreException {
		if (isTemp() != temp)
			getMarker().setAttribute(TEMP, temp);
	}

	/**
	 * Also stored as the marker's breakpoint ID by the resource constructors.
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.vfd.flow.MFTModelPresentation";
	}

	/**
	 * @see VFDBreakpoint#setMarker(IMarker)
	 */
	public void setMarker(IMarker marker) throws CoreException {
		// Every marker attached here, including restored ones, has its install count and active
		// state reset.
		super.setMarker(marker);
		configureAtStartup();
	}

	/**
	 * A marker restored with a count of, say, 3 goes back to 0 and inactive, since no debug target
	 * holds it yet.
	 */
	private void configureAtStartup() throws CoreException {
		// flush install count and active state at startup
		if (isInstalled()) {
			getMarker().setAttribute(INSTALL_COUNT, 0);
			getMarker().setAttribute(ACTIVE, false);			
		}
	}
}
