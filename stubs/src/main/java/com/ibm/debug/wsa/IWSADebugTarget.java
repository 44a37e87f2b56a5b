// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. A debug target attached to a application server server JVM, telling
// where that JVM listens. No such server can be attached here, so no instance is ever made.
package com.ibm.debug.wsa;

import org.eclipse.debug.core.model.IDebugTarget;

public interface IWSADebugTarget extends IDebugTarget {

	/** The host of the attached server JVM. */
	public String getJVMHost();

	/** The debug port of the attached server JVM. */
	public String getJVMPort();
}
