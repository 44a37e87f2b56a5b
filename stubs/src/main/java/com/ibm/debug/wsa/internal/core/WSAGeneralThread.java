// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. A thread of the adapter's debug view wrapping a thread of
// another debug model. Never made here (no server).
package com.ibm.debug.wsa.internal.core;

import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IThread;

public abstract class WSAGeneralThread extends WSADebugElement implements IThread {

	public WSAGeneralThread(IDebugTarget target) {
		super(target);
	}

	/** The wrapped thread. */
	public abstract IThread getSubThread();
}
