/*
 * Breakpoint kind that passes every constructor argument through unchanged and uses the plain flow
 * breakpoint marker type. FlowExceptionPoint and FlowStepIntoPoint extend it with their own marker
 * types and preset arguments.
 */
package com.ibm.etools.mft.debug.flow.breakpoints;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointManager;

public class InstanceBreakPoint extends AbstractFlowBreakpoint {

	/**
	 * Constructor for InstanceBreakPoint
	 */
	public InstanceBreakPoint() {
		super();
	}

	public InstanceBreakPoint(IMarker marker) throws CoreException {
		super(marker);

	}

	public InstanceBreakPoint(final IFile file, final String refId,
			final boolean visible, final boolean enabled,
			final String displayID, final String xmiID, final boolean active,
			final boolean temp, final String anchorPoint, final String hint)
			throws CoreException {

		super(file, refId, visible, enabled, displayID, xmiID, active, temp,
				anchorPoint, hint);

	}

	protected void registerBreakpoint() throws CoreException {
		// temp is read from the marker, so this relies on the constructor's runnable having
		// written it first. Temporary breakpoints stay out of the breakpoint manager.
		if (!isTemp()) {
			IBreakpointManager manager = DebugPlugin.getDefault()
					.getBreakpointManager();
			manager.addBreakpoint(this);
		}
	}

	protected String getMarkerType() {
		return "com.ibm.etools.mft.fcb.flowBreakpoint"; //$NON-NLS-1$
	}

}
