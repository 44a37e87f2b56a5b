// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.core.breakpoints;

import com.ibm.debug.pdt.internal.core.model.LocationBreakpoint;

import org.eclipse.debug.core.model.LineBreakpoint;

/**
 * A PDT breakpoint set at a location of a program (a line of a source, listing or statement view).
 * Its state is kept in its marker's attributes: whether it waits for its program to be loaded
 * (deferred) and the name of the file it is set in.
 */
public class PICLLocationBreakpoint extends LineBreakpoint {

	public static final String MODEL_ID = "com.ibm.debug.pdt"; //$NON-NLS-1$
	public static final String DEFERRED = "deferred"; //$NON-NLS-1$
	public static final String FILE_NAME = "fileName"; //$NON-NLS-1$

	public String getModelIdentifier() {
		return MODEL_ID;
	}

	/** Whether the breakpoint waits for its program to be loaded before it is installed. */
	public boolean isDeferred() {
		return getMarker() != null && getMarker().getAttribute(DEFERRED, false);
	}

	/** The engine's breakpoint, carrying the file the breakpoint is set in. */
	public Object getModelBreakpoint() {
		return new LocationBreakpoint(getMarker() == null ? null : getMarker().getAttribute(FILE_NAME, (String) null));
	}
}
