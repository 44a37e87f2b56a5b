/*
 * Mirrors the platform's ESQL breakpoints in a set. startup seeds it from the existing breakpoints
 * and then listens. Additions are filtered by IESQLBreakpoint, removals are applied unfiltered,
 * which does nothing for other kinds, and changes are ignored. shutdown stops listening before
 * clearing.
 */
package com.ibm.etools.mft.vfd.esql.breakpoints;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IMarkerDelta;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IBreakpointListener;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Tracks the ESQL breakpoints of the workspace between start-up and shut-down of the plug-in.
 * Written for the members callers use (startup, shutdown).
 */
public class ESQLInstanceBreakpointManager implements IBreakpointListener {

	/**
	 * As a set, adding the same breakpoint twice keeps a single entry.
	 */
	private final Set<IBreakpoint> breakpoints = new HashSet<IBreakpoint>();

	public void startup() {
		// The listener only reports later additions, so existing breakpoints are copied in first.
		IBreakpoint[] all = DebugPlugin.getDefault().getBreakpointManager().getBreakpoints();
		for (int i = 0; i < all.length; i++) {
			breakpointAdded(all[i]);
		}
		DebugPlugin.getDefault().getBreakpointManager().addBreakpointListener(this);
	}

	public void shutdown() {
		DebugPlugin.getDefault().getBreakpointManager().removeBreakpointListener(this);
		breakpoints.clear();
	}

	public void breakpointAdded(IBreakpoint breakpoint) {
		if (breakpoint instanceof IESQLBreakpoint) {
			breakpoints.add(breakpoint);
		}
	}

	public void breakpointRemoved(IBreakpoint breakpoint, IMarkerDelta delta) {
		breakpoints.remove(breakpoint);
	}

	public void breakpointChanged(IBreakpoint breakpoint, IMarkerDelta delta) {
	}
}
