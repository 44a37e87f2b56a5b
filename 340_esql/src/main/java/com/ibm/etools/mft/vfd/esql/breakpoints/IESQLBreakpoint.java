package com.ibm.etools.mft.vfd.esql.breakpoints;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Marker attributes and accessors shared by ESQL breakpoints.
 */
public interface IESQLBreakpoint extends IBreakpoint {
 
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	/**
	* An attribute used when this Breakpoint is active.
	* Value is of type <code>boolean</code>.
	*/
	public static final String ACTIVE = "active"; //$NON-NLS-1$
	
	/**
	* An attribute used when this Breakpoint is step_into.
	* Value is of type <code>boolean</code>.
	*/
	public static final String STEPINTO = "stepInto"; //$NON-NLS-1$
	
	/**
	* An attribute used when this Breakpoint is temporary.
	* Value is of type <code>boolean</code>.
	*/
	public static final String TEMP = "temp"; //$NON-NLS-1$
	
	/**
	 * An attribute holding the number of times
	 * this breakpoint is currently installed.
	 * Value is of type <code>int</code>.
	 */
	 public static final String INSTALL_COUNT = "install_count"; //$NON-NLS-1$
	/**
     * Returns whether this breakpoint is active.
     * @return whether this breakpoint is active.
     * @exception CoreException is unable to access the property
     * on this breakpoint's underlying marker
     */
 	public boolean isActive() throws CoreException;
 	
	/**
	 * The implementations shown write the marker only when the value differs from the stored one.
	 */
	public void setActive(final boolean active) throws CoreException;
	
	/**
     * Returns whether this breakpoint is a step-into breakpoint.
     * @return whether this breakpoint is a step-into breakpoint.
     * @exception CoreException is unable to access the property
     * on this breakpoint's underlying marker
     */
 	public boolean isStepInto() throws CoreException;
 
	/**
	 * The implementations shown write the marker only when the value differs from the stored one.
	 */
	public void setStepInto(final boolean stepInto) throws CoreException;
	/**
     * Returns whether this breakpoint is a temporary
     * @return whether this breakpoint is a temp
     * @exception CoreException is unable to access the property
     * on this breakpoint's underlying marker
     */
 	public boolean isTemp() throws CoreException;
 	
	/**
	 * The implementations shown write the marker only when the value differs from the stored one.
	 */
	public void setTemp(boolean temp) throws CoreException;
	
	/**
	 * The line implementation returns 0 when the marker has no line number attribute.
	 */
	public int getLineNumber() throws CoreException;
}
