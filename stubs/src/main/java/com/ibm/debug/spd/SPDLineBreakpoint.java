/*
 * Stand-in for the stored procedure debugger's line breakpoint (the maker's debugger plug-in, not served): a line
 * breakpoint on a marker of the type the routine editor's ruler names ("com.ibm.debug.spd.SPDLineBreakpoint") that
 * records the routine's specific name; made on a resource, it is added to the workbench's breakpoint manager.
 */
package com.ibm.debug.spd;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.LineBreakpoint;

public class SPDLineBreakpoint extends LineBreakpoint {
	/** The marker type the routine editor's breakpoint ruler action names. */
	public static final String MARKER_TYPE = "com.ibm.debug.spd.SPDLineBreakpoint"; //$NON-NLS-1$
	/** The debug model: the marker type's namespace. */
	public static final String MODEL_IDENTIFIER = MARKER_TYPE.substring(0, MARKER_TYPE.lastIndexOf('.'));
	/** The marker attribute that holds the routine's specific name. */
	public static final String SPECIFIC_NAME = "specificName"; //$NON-NLS-1$

	/** A breakpoint to be pointed at an existing marker (setMarker). */
	public SPDLineBreakpoint() {
	}

	/** A breakpoint on the one-based line of the resource's routine, added to the breakpoint manager. */
	public SPDLineBreakpoint(final IResource resource, final String resourceName, final String specificName, final int line) {
		try {
			resource.getWorkspace().run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) throws CoreException {
					IMarker marker = resource.createMarker(MARKER_TYPE);
					setMarker(marker);
					marker.setAttribute(IMarker.LINE_NUMBER, line);
					marker.setAttribute(IMarker.MESSAGE, resourceName);
					marker.setAttribute(SPECIFIC_NAME, specificName);
					marker.setAttribute(ENABLED, true);
					marker.setAttribute(ID, getModelIdentifier());
				}
			}, null);
			DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(this);
		} catch (CoreException e) {
			SPDUtils.logError(e);
		}
	}

	public String getModelIdentifier() {
		return MODEL_IDENTIFIER;
	}

	/** The specific name of the routine the breakpoint is set in. */
	public String getSpecificName() throws CoreException {
		return getMarker() == null ? null : (String) getMarker().getAttribute(SPECIFIC_NAME);
	}
}
