// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.internal.core.util;

import com.ibm.debug.pdt.core.breakpoints.PICLLocationBreakpoint;

import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.ILineBreakpoint;

/** Helpers of the debugger's core. */
public class PDTCoreUtils {

	/**
	 * Whether the breakpoint is set on a line of a source file in the workspace (a line
	 * breakpoint of its own marker), as opposed to a PDT location breakpoint kept by the engine.
	 */
	public static boolean isSourceLineBreakpoint(IBreakpoint breakpoint) {
		return breakpoint instanceof ILineBreakpoint && !(breakpoint instanceof PICLLocationBreakpoint);
	}
}
