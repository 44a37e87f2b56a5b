/*
 * Defines a flow point as a wrapper around one workspace IMarker. Every property is stored as a
 * named attribute on that marker, so the state persists with the marker rather than in the
 * wrapper. FlowMarker and FlowBreakpointMarker both implement it.
 */
package com.ibm.etools.mft.vfd.flow.breakpoints;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

public interface IFlowMarker {

	public static final String FLOW_MARKER = "com.ibm.etools.mft.fcb.flowMarker"; //$NON-NLS-1$
	/**
	 * Attribute keys on the marker; in the shown implementations, string getters return null when
	 * the key is absent, and VISIBLE reads as true.
	 */
	public static final String REFID = "refID";
	public static final String ANCHORPOINT = "anchorPoint";
	public static final String HINT = "hint";
	public static final String DISTANCE = "distance";
	public static final String TERMINALNAME = "terminalName";
	public static final String VISIBLE = "isVisible";
	public static final String XMIID = "xmiid";

	public abstract IMarker getMarker();

	/**
	 * Declared to throw because FlowBreakpoint's override resets its install count and active flag
	 * when a marker is attached.
	 */
	public abstract void setMarker(IMarker marker) throws CoreException;

	public abstract void delete() throws CoreException;
	
	public abstract String getRefID() throws CoreException;
	public abstract void setRefID(String refID) throws CoreException;
	public abstract String getAnchorPoint() throws CoreException;
	public abstract void setAnchorPoint(String anchorpoint) throws CoreException;
	public abstract String getHint() throws CoreException;
	public abstract void setHint(String hint) throws CoreException;
	public abstract String getDistance() throws CoreException;
	public abstract void setDistance(String distance) throws CoreException;
	public abstract String getTerminalName() throws CoreException;
	public abstract void setTerminalName(String terminalName) throws CoreException;
	/**
	 * Does not throw, because it reads the marker attribute with a default value.
	 */
	public abstract boolean isVisible();
	public abstract void setVisible(boolean isVisible) throws CoreException;
	public abstract String getXmiID() throws CoreException;
	public abstract void setXmiID(String xmiId) throws CoreException;
}
