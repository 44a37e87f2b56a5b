/*
 * Stand-in for the stored procedure debugger's thread (the maker's debugger plug-in, not served): a thread of a
 * stored procedure debug session, of the debugger's model. Stepping and running are the debugger engine's, which
 * a session's subclass provides, among them running to a line of the routine.
 */
package com.ibm.debug.spd;

import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IThread;

public abstract class SPDThread extends DebugElement implements IThread {
	protected SPDThread(SPDDebugTarget target) {
		super(target);
	}

	public String getModelIdentifier() {
		return SPDLineBreakpoint.MODEL_IDENTIFIER;
	}

	/** Resumes the thread until it reaches the one-based line of the routine being debugged. */
	public abstract void runToLine(int lineNumber);
}
