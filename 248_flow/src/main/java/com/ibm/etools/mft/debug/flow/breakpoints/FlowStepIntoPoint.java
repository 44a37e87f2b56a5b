/*
 * Instance breakpoint that uses the flow step-into point marker type and joins the breakpoint
 * manager only when it is not temporary.
 */
package com.ibm.etools.mft.debug.flow.breakpoints;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;

public class FlowStepIntoPoint extends InstanceBreakPoint {

	/**
	 * Constructor for FlowStepIntoPoint
	 */
	public FlowStepIntoPoint() {
		super();
	}

	public FlowStepIntoPoint(IMarker marker) throws CoreException {
		super(marker);
	}

	public FlowStepIntoPoint(IFile fcbFile, String refID, boolean visible,
			String xmiID, String anchorPoint, String hint) throws CoreException {
		// visible fills both the visible and the enabled arguments, so a hidden point starts
		// disabled. active and temp are true, so registerBreakpoint does not add it to the
		// breakpoint manager.
		super(fcbFile, refID, visible, visible, null, xmiID, true, true,
				anchorPoint, hint);

	}

	protected void registerBreakpoint() throws CoreException {
		if (!isTemp()) {
			IBreakpointManager manager = DebugPlugin.getDefault()
					.getBreakpointManager();
			manager.addBreakpoint(this);
		}
	}

	protected String getMarkerType() {
		return "com.ibm.etools.mft.fcb.flowStepinpoint"; //$NON-NLS-1$
	}

}
