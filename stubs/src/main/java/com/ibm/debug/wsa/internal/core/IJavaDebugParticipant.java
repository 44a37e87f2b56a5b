// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. A debug target that joins the adapter's Java debug session
// (a flow debugger shown beside the server's Java threads).
package com.ibm.debug.wsa.internal.core;

import com.ibm.debug.wsa.extensions.java.IInitializationInfo;

import org.eclipse.debug.core.model.IDebugTarget;

public interface IJavaDebugParticipant extends IDebugTarget {

	/** Starts the participant for the given launch and Java debug target. */
	public void initialize(IInitializationInfo info);
}
