/*
 * Breakpoint kind that is created inactive and non-temporary, anchored at TOP_CENTER with no hint,
 * and uses the global breakpoint marker type.
 */
package com.ibm.etools.mft.debug.flow.breakpoints;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

public class GlobalFlowBreakpoint extends AbstractFlowBreakpoint {

	/**
	 * Constructor for GlobalFlowBreakpoint
	 */
	public GlobalFlowBreakpoint() {
		super();
	}

	public GlobalFlowBreakpoint(IMarker marker) {
		super(marker);
	}

	public GlobalFlowBreakpoint(final IFile file, final String refId,
			final boolean visible, final boolean enabled,
			final String displayID, final String xmiID) throws CoreException {
		super(file, refId, visible, enabled, displayID, xmiID, false, false,
				"TOP_CENTER", null); //$NON-NLS-1$

	}

	public boolean equals(Object obj) {

		// Equal only to another GlobalFlowBreakpoint with an equal marker. With no marker attached
		// it equals nothing, not even itself, and FlowPointManager's contains and remove lookups
		// depend on this comparison.
		if (obj instanceof GlobalFlowBreakpoint && this.getMarker() != null) {
			return this.getMarker().equals(
					((GlobalFlowBreakpoint) obj).getMarker());
		} else
			return false;
	}

	protected String getMarkerType() {
		return "com.ibm.etools.mft.fcb.flowGlobalBreakpoint"; //$NON-NLS-1$
	}
}
