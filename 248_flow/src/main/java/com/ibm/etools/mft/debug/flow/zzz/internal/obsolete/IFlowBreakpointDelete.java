package com.ibm.etools.mft.debug.flow.zzz.internal.obsolete;

import org.eclipse.core.runtime.CoreException;

/**
 * Breakpoint contract for flow nodes: active, step-into, installed and transient flags plus
 * display and XMI identifiers, with most accessors able to fail with CoreException when the
 * backing marker cannot be read.
 */
public interface IFlowBreakpointDelete {

	public static final String copyright = "Licensed Material - Property of Acme Ltd 5724-E11, 5724-E26 (c)Copyright Acme Ltd 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";  //$NON-NLS-1$

	/**
	 * ID for the flow breakpoint markers.
	 */
	public static final String BREAKPOINT_MARKER = "com.ibm.etools.mft.fcb.flowBreakpoint"; //$NON-NLS-1$

	/**
	 * Key for the attribute that holds whether a breakpoint waits for Step Into rather than
	 * Execute Node.
	 */
	public static final String STEPINTO = "stepInto"; //$NON-NLS-1$

	/**
	 * A flag indicating whether a breakpoint is active.
	 *
	 * @return whether this breakpoint is active
	 */
	boolean isActive();

	/**
	 * Sets whether this breakpoint is active.
	 *
	 * @param active
	 *            a flag indicating whether this breakpoint is active
	 * @exception CoreException
	 *                if the corresponding marker is not found, or another exception occurs
	 */
	public void setActive(boolean active) throws CoreException;

	/**
	 * Returns whether this breakpoint suspends execution and waits for a Step Into request (true) or a Execute Node
	 * request (false).
	 *
	 * @return true if the breakpoint suspends execution and waits for a Step Into request, false if it suspends
	 *         execution and waits for a Execute Node request
	 */
	public boolean isStepInto();

	/**
	 * Sets whether this breakpoint suspends execution and waits for a Step Into request or a Execute Node request.
	 *
	 * @param stepInto
	 *            a flag indicating whether the breakpoint suspends execution and waits for a Step Into request or a
	 *            Execute Node request
	 */
	public void setStepInto(boolean stepInto) throws CoreException;

	/**
	 * A flag indicating whether a breakpoint is installed in a workbench part.
	 *
	 * @return whether the breakpoint is currently installed
	 */
	public boolean isInstalled() throws CoreException;

	/**
	 * A flag indicating whether a breakpoint is transient.
	 *
	 * @return whether the breakpoint is currently transient
	 */
	public boolean isTemp();

	/**
	 * Sets whether this breakpoint is transient.
	 *
	 * @param temp
	 *            a flag indicating whether this breakpoint is transient
	 * @exception CoreException
	 *                if the corresponding marker is not found, or another exception occurs
	 */
	public void setTemp(boolean temp) throws CoreException;

	/**
	 * Returns the identifier of the breakpoint used for display; it may throw CoreException when
	 * the backing marker cannot be read.
	 */
	public String getDisplayID() throws CoreException;

	public void setDisplayID(String displayID) throws CoreException;

	/**
	 * Returns the XMI identifier of the element the breakpoint belongs to, read from the marker,
	 * so it can throw CoreException.
	 */
	public String getXmiID() throws CoreException;

	public void setXmiID(String xmiID) throws CoreException;

}
