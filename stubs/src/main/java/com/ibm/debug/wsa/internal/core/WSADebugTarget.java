// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. The adapter's debug target of a application server server. No such
// server can be attached here, so no instance is ever made; callers only tell these targets apart.
package com.ibm.debug.wsa.internal.core;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;

public abstract class WSADebugTarget extends WSADebugElement implements IDebugTarget {

	public WSADebugTarget(IDebugTarget target) {
		super(target);
	}

	/** A thread shown under this target has terminated. */
	public abstract void threadTerminated(IThread thread);
}
