// Stand-in for the maker's application server debug target (com.ibm.debug.wsa, part of its
// server tools), which no registry serves: a Java debug target attached to a application server server,
// telling the server's debug protocol level. No such server can be attached here, so no instance
// is ever made; the flow debugger only tells these targets apart.
package com.ibm.debug.wsa.internal.core;

import org.eclipse.jdt.debug.core.IJavaDebugTarget;

public abstract class WSAJavaDebugTarget implements IJavaDebugTarget {

	/** The debug protocol level of the attached server. */
	public abstract int getWASVersion();
}
