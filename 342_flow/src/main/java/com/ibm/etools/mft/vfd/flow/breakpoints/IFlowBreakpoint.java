/*
 * Adds breakpoint state to a flow marker: active, step-into and temporary flags, an install state
 * and a display id. FlowBreakpoint keeps all of these as attributes on the underlying marker.
 */
package com.ibm.etools.mft.vfd.flow.breakpoints;

import org.eclipse.core.runtime.CoreException;

/**
 * A flow breakpoint is a breakpoint for Message flow
 * 
 */

public interface IFlowBreakpoint extends IFlowMarker{
	/**
	 * FlowPointManager's visitor reacts only to markers of this type or a subtype.
	 */
	public static final String BREAKPOINT_MARKER = "com.ibm.etools.mft.fcb.flowBreakpoint"; //$NON-NLS-1$
	/**
	 * In FlowBreakpoint these flags read as false when absent, and INSTALL_COUNT reads as 0.
	 */
	public static final String ACTIVE = "active";
	public static final String STEPINTO = "stepInto";
	public static final String TEMP = "temp";
	public static final String INSTALL_COUNT = "install_count";
	public static final String DISPLAYID = "displayID";

	public abstract boolean isActive();
	public abstract void setActive(boolean active) throws CoreException;
	public abstract boolean isStepInto();
	public abstract void setStepInto(boolean stepInto) throws CoreException;
	public abstract boolean isInstalled() throws CoreException;
	public abstract boolean isTemp();
	public abstract void setTemp(boolean temp) throws CoreException;
	public abstract String getDisplayID() throws CoreException;
	public abstract void setDisplayID(String displayID) throws CoreException;
}
