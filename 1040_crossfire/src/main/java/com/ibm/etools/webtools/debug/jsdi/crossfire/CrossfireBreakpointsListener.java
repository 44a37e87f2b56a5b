/*
 * Receives batches of added, changed and removed breakpoints and takes no action on any of them,
 * as every method body is empty.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.IBreakpointsListener;
import org.eclipse.debug.core.model.IBreakpoint;

public class CrossfireBreakpointsListener implements IBreakpointsListener {

	public void breakpointsAdded(IBreakpoint[] breakpoints) {
	}

	public void breakpointsChanged(IBreakpoint[] breakpoints, IMarkerDelta[] deltas) {
	}

	public void breakpointsRemoved(IBreakpoint[] breakpoints, IMarkerDelta[] deltas) {
	}

}
