// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. What a debug participant is given when the adapter starts it:
// the launch and the Java debug target of the server.
package com.ibm.debug.wsa.extensions.java;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;

public interface IInitializationInfo {

	public ILaunch getLaunch();

	public IDebugTarget getDebugTarget();
}
