// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. A stack frame of the adapter's debug view wrapping a frame
// of another debug model. Never made here (no server).
package com.ibm.debug.wsa.internal.core;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IStackFrame;

public abstract class WSAGeneralStackFrame extends WSADebugElement implements IStackFrame {

	public WSAGeneralStackFrame(IDebugTarget target) {
		super(target);
	}

	/** The wrapped stack frame. */
	public abstract IStackFrame getSubStackFrame();
}
