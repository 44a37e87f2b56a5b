/*
 * Stand-in for the stored procedure debugger's stack frame (the maker's debugger plug-in, not served): a frame of a
 * stored procedure debug session's thread, in the routine of the specific name it is made with. Its variables and
 * position are the debugger engine's, which a session's subclass provides.
 */
package com.ibm.debug.spd;

import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IThread;

public abstract class SPDStackFrame extends DebugElement implements IStackFrame {
	private final SPDThread thread;
	private final String specific;

	protected SPDStackFrame(SPDThread thread, String specific) {
		super(thread.getDebugTarget());
		this.thread = thread;
		this.specific = specific;
	}

	public String getModelIdentifier() {
		return SPDLineBreakpoint.MODEL_IDENTIFIER;
	}

	public IThread getThread() {
		return thread;
	}

	/** The specific name of the routine this frame is in. */
	public String getSpecific() {
		return specific;
	}
}
