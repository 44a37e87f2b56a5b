package com.ibm.etools.mft.debug.internal.model;

import org.eclipse.debug.core.model.IBreakpoint;

/** A breakpoint of the flow debug model: the kind MBDebugTarget supports. */
public interface IMBBreakpoint extends IBreakpoint {
}
