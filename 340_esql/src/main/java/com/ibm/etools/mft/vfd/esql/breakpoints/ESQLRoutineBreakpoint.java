/*
 * Describes an ESQL routine breakpoint as a plain holder of a routine module name and entry and
 * exit flags. Its IBreakpoint methods have no effect: getters return null or false, and setters
 * and delete do nothing. It therefore has no marker and reports itself as neither enabled,
 * persisted nor registered.
 */
package com.ibm.etools.mft.vfd.esql.breakpoints;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

public class ESQLRoutineBreakpoint implements IBreakpoint {

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	public static final String EXIT = "exit";
	public static final String ENTRY = "entry";
	public String routineModuleName = null;
	public boolean exit;
	public boolean entry;
	
	/**
	 * The flags are stored as given, so both, one or neither may be true, and routineModuleName
	 * may be null.
	 */
	public ESQLRoutineBreakpoint(final String routineModuleName, final boolean entry, final boolean exit) {
		this.routineModuleName = routineModuleName;
		this.entry = entry;
		this.exit = exit;
	}
	
	public boolean isEntry() {
		return entry;
	}
	
	public boolean isExit() {
		return exit;
	}
	
	public String getRoutineModuleName() {
		return routineModuleName;
	}
	
	public void delete() throws CoreException {
	}

	public Object getAdapter(final Class adapter) {
		return null;
	}

	/**
	 * No marker backs this breakpoint, so callers that read breakpoint attributes from a marker
	 * get null here.
	 */
	public IMarker getMarker() {
		return null;
	}

	public String getModelIdentifier() {
		return null;
	}

	public boolean isEnabled() throws CoreException {
		return false;
	}

	public boolean isPersisted() throws CoreException {
		return false;
	}

	public boolean isRegistered() throws CoreException {
		return false;
	}

	public void setEnabled(final boolean enabled) throws CoreException {
	}

	public void setMarker(final IMarker marker) throws CoreException {
	}

	public void setPersisted(final boolean persisted) throws CoreException {
	}

	public void setRegistered(final boolean registered) throws CoreException {
	}

}
