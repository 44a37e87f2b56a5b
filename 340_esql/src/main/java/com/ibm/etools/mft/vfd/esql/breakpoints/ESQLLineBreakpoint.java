/*
 * Represents a breakpoint on a line of ESQL source, keeping all of its state as attributes of a
 * workspace marker. The creating constructor makes the marker, attaches it, writes identity,
 * enabled, persisted and position attributes from the caller's map, and then registers the
 * breakpoint. The active, step-into and temporary flags and an install count are read from and
 * written to the same marker. Attaching any marker clears a leftover install count.
 */
package com.ibm.etools.mft.vfd.esql.breakpoints;

import com.ibm.etools.vfd.model.VFDBreakpoint;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILineBreakpoint;

public class ESQLLineBreakpoint extends VFDBreakpoint implements ILineBreakpoint, IESQLBreakpoint {
 
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	public static final String ESQL_LINE_BREAKPOINT_MARK_TYPE = "com.ibm.etools.mft.vfd.esql.ESQLLineBreakpointMarker";
	

	/**
	 * Constructor for ESQLLineBreakpoint.
	 */
	public ESQLLineBreakpoint() {
		super();
	}

	/**
	 * The attributes map is filled in and then written to the marker, so the caller's map is
	 * changed; add decides whether the breakpoint joins the platform breakpoint manager.
	 */
	public ESQLLineBreakpoint(final IResource resource, final int lineNumber, final int charStart/*unused*/, final boolean add, final Map attributes) throws DebugException {
		this(resource,lineNumber,charStart,add,attributes,ESQL_LINE_BREAKPOINT_MARK_TYPE);
	}
	
	protected ESQLLineBreakpoint(final IResource resource, final int lineNumber, final int charStart/*unused*/, final boolean add, final Map attributes, final String markerType) throws DebugException {
		// Wrapping the steps in an IWorkspaceRunnable lets the workspace treat marker creation and
		// the attribute writes as one operation.
		IWorkspaceRunnable r= new IWorkspaceRunnable() {
			public void run(final IProgressMonitor monitor) throws CoreException {
 
				IMarker marker= resource.createMarker(markerType);
				// The marker must be attached before ensureMarker is used below.
				setMarker(marker);
				// Both character positions are given as -1, so the marker records only a line.
				addLineBreakpointAttributes(attributes, getModelIdentifier(), true, lineNumber, -1, -1);
				ensureMarker().setAttributes(attributes);
				register(add);
			}
		};
		run(r);
	}

	public static String getMarkerType() {
		return ESQL_LINE_BREAKPOINT_MARK_TYPE;
	}
	
	/** 
	 * @see com.ibm.etools.vfd.model.VFDBreakpoint#getModelIdentifier()
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.vfd.esql.ESQLModelPresentation";
	}

	public void addLineBreakpointAttributes(final Map attributes, final String modelIdentifier, final boolean enabled, final int lineNumber, final int charStart, final int charEnd) {
		attributes.put(IBreakpoint.ID, modelIdentifier);
		attributes.put(IBreakpoint.ENABLED, new Boolean(enabled));
		attributes.put(IBreakpoint.PERSISTED, new Boolean(true));
		attributes.put(IMarker.LINE_NUMBER, new Integer(lineNumber));
		attributes.put(IMarker.CHAR_START, new Integer(charStart));
		attributes.put(IMarker.CHAR_END, new Integer(charEnd));
	}
	/**
	 * When add is false, the breakpoint stays outside the manager and is only flagged as
	 * unregistered.
	 */
	protected void register(final boolean add) throws CoreException {
		if (add) {
			DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(this);
		} else {
			setRegistered(false);
		}
	}
	
	/**
	 * A missing attribute reads as false, here and in isStepInto and isTemp.
	 */
	public boolean isActive() throws CoreException{
		return ((Boolean)(getMarker().getAttribute(IESQLBreakpoint.ACTIVE, false))).booleanValue();	
	}
			
	public boolean isStepInto() throws CoreException {	
		return ((Boolean)(getMarker().getAttribute(IESQLBreakpoint.STEPINTO, false))).booleanValue();	
	}
	
	public boolean isTemp() throws CoreException {	
		return ((Boolean)(getMarker().getAttribute(IESQLBreakpoint.TEMP, false))).booleanValue();	
	}
		
	/**
	 * Returning early when nothing changes avoids a marker write and the resource change it would
	 * report.
	 */
	public void setActive(final boolean active) throws CoreException{
		if (isActive() == active) {
			return;	
		}	
		getMarker().setAttribute(IESQLBreakpoint.ACTIVE, active);	
	}
			
	public void setStepInto(final boolean stepInto) throws CoreException {
		if (isStepInto() == stepInto) {
			return;
		}
		getMarker().setAttribute(IESQLBreakpoint.STEPINTO, stepInto);
	}
	
	/**
	 * @see IESQLBreakpoint#setTemp(boolean)
	 */
	public void setTemp(final boolean temp) throws CoreException {
		if (isTemp() == temp) {
			return;	
		}	
		getMarker().setAttribute(IESQLBreakpoint.TEMP, temp);	
	}
	
	public void incrementInstallCount() throws CoreException {
		int count = getInstallCount();
		setAttribute(IESQLBreakpoint.INSTALL_COUNT, count + 1);
	}
	
	/**
	 * The count stops at zero: from 1, one call gives 0, a second call leaves 0, and isInstalled
	 * is then false.
	 */
	public void decrementInstallCount() throws CoreException {
		int count = getInstallCount();
		if (count > 0) {
			setAttribute(IESQLBreakpoint.INSTALL_COUNT, count - 1);
		}
	}
	
	public boolean isInstalled() throws CoreException {
		boolean installed = getInstallCount() > 0;
		return installed;
	}
	
	public int getInstallCount() throws CoreException {
		int count = ((Integer)getMarker().getAttribute(IESQLBreakpoint.INSTALL_COUNT, 0)).intValue();
		return count;
	}
	
	@Override
	public int getLineNumber() throws CoreException {
		int lineNum = ((Integer)getMarker().getAttribute(IMarker.LINE_NUMBER, 0)).intValue();
		return lineNum;
	}
	
	@Override
	public int getCharEnd() throws CoreException {
		return 0;
	}
	
	@Override
	public int getCharStart() throws CoreException {
		return 0;
	}
	
	@Override
	public void setMarker(final IMarker marker) throws CoreException {
		super.setMarker(marker);
		// Every attached marker, whether newly created or restored, passes through this check.
		configureAtStartup();
	}
	
	/**
	 * A count kept in a stored marker would show the breakpoint as installed before any session
	 * had installed it, so the count is cleared to 0.
	 */
	private void configureAtStartup() throws CoreException {
		boolean isInstalled = isInstalled();
		if(isInstalled) {
			// reset status at startup
			getMarker().setAttribute(IESQLBreakpoint.INSTALL_COUNT, 0);
		}
	}
	
	
}
