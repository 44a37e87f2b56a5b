/*
 * Represents an ESQL statement breakpoint: a line breakpoint whose marker also carries a character
 * range. It reuses the parent's marker handling, install count and flags. It builds its own marker
 * with the statement marker type and writes the given start and end positions instead of -1.
 */
package com.ibm.etools.mft.vfd.esql.breakpoints;

import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;

public class ESQLStatementBreakpoint extends ESQLLineBreakpoint {
 
	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	private static final String ESQL_STATEMENT_BREAKPOINT_MARKER_TYPE = "com.ibm.etools.mft.vfd.esql.ESQLStatementBreakpointMarker";
	
	public ESQLStatementBreakpoint(final IResource resource, final int lineNumber, final int charStart, final int charEnd, final String message, final Map attributes) throws DebugException {
		this(resource,lineNumber,charStart,charEnd,attributes,ESQL_STATEMENT_BREAKPOINT_MARKER_TYPE,message);
	}
	
	/**
	 * The implicit super call reaches only the parent's no-argument constructor, so marker
	 * creation happens here with the given markerType.
	 */
	protected ESQLStatementBreakpoint(final IResource resource, final int lineNumber, final int charStart, final int charEnd, final Map attributes, final String markerType, final String label) throws DebugException {
		IWorkspaceRunnable r= new IWorkspaceRunnable() {
			public void run(final IProgressMonitor monitor) throws CoreException {
 
				IMarker marker= resource.createMarker(markerType);
				setMarker(marker);
				int charStart1 = charStart;
				int charEnd1 = charEnd;
				
				addLineBreakpointAttributes(attributes, getModelIdentifier(), true, lineNumber, charStart1, charEnd1);
				ensureMarker().setAttributes(attributes);
			}
		};
		run(r);
	}
		
	/**
	 * Writes the same keys as the parent's version except PERSISTED, which is left to whatever the
	 * caller's map holds.
	 */
	public void addLineBreakpointAttributes(final Map attributes, final String modelIdentifier, final boolean enabled, final int lineNumber, final int charStart, final int charEnd) {
		attributes.put(IBreakpoint.ID, modelIdentifier);
		attributes.put(IBreakpoint.ENABLED, new Boolean(enabled));
		attributes.put(IMarker.LINE_NUMBER, new Integer(lineNumber));
		attributes.put(IMarker.CHAR_START, new Integer(charStart));
		attributes.put(IMarker.CHAR_END, new Integer(charEnd));
	}
	
	/**
	 * Returns the Breakpoint marker type of this StatementBreakpoint.
	 * 
	 * @return the Breakpoint marker type of this Breakpoint.
	 */
	public static String getMarkerType() { 
		// This static method hides the parent's getMarkerType rather than overriding it, so the
		// type returned depends on the class named in the call.
		return ESQL_STATEMENT_BREAKPOINT_MARKER_TYPE; 
	}	
	
	/** 
	 * @see com.ibm.etools.vfd.model.VFDBreakpoint#getModelIdentifier()
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.vfd.esql.ESQLModelPresentation";
	}
}
