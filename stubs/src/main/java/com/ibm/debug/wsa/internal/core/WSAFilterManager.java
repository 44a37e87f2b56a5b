// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. It filters the threads of a server's Java debug target; it
// is kept for its target only.
package com.ibm.debug.wsa.internal.core;

import org.eclipse.jdt.debug.core.IJavaDebugTarget;

public class WSAFilterManager {

	private final IJavaDebugTarget target;

	public WSAFilterManager(IJavaDebugTarget target) {
		this.target = target;
	}

	public IJavaDebugTarget getTarget() {
		return target;
	}
}
