/*
 * Stand-in for the stored procedure debugger's debug target (the maker's debugger plug-in, not served): the target
 * of a stored procedure debug session, of the debugger's model. The session itself (threads, stepping, the
 * connection to the server's debugger) is the debugger engine's, which a session's subclass provides.
 */
package com.ibm.debug.spd;

import org.eclipse.debug.core.model.DebugElement;
import org.eclipse.debug.core.model.IDebugTarget;

public abstract class SPDDebugTarget extends DebugElement implements IDebugTarget {
	protected SPDDebugTarget() {
		super(null);
	}

	public IDebugTarget getDebugTarget() {
		return this;
	}

	public String getModelIdentifier() {
		return SPDLineBreakpoint.MODEL_IDENTIFIER;
	}
}
