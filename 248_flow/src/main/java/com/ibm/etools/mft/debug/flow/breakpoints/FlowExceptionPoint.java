/*
 * Instance breakpoint that uses the flow exception point marker type and is added to the
 * breakpoint manager only when it is not temporary.
 */
package com.ibm.etools.mft.debug.flow.breakpoints;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;

public class FlowExceptionPoint extends InstanceBreakPoint {

	/**
	 * Constructor for FlowExceptionPoint
	 */
	public FlowExceptionPoint() {
		super();
	}

	public FlowExceptionPoint(IMarker marker) throws CoreException {
		super(marker);
	}

	public FlowExceptionPoint(final IFile file, final String refId,
			final boolean visible, final String xmiID,
			final String anchorPoint, final String hint) throws CoreException {

		// Always enabled, active and temporary, with no display ID. Because temp is true,
		// registerBreakpoint below skips the breakpoint manager for breakpoints built here.
		super(file, refId, visible, true, null, xmiID, true, true, anchorPoint,
				hint);

	}

	protected void registerBreakpoint() throws CoreException {
		if (!isTemp()) {
			IBreakpointManager manager = DebugPlugin.getDefault()
					.getBreakpointManager();
			manager.addBreakpoint(this);
		}
	}

	protected String getMarkerType() {
		return "com.ibm.etools.mft.fcb.flowExceptionpoint"; //$NON-NLS-1$
	}

}
