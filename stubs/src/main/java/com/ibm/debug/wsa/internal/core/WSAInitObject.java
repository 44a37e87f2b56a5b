// Stand-in for the maker's application server debug adapter (com.ibm.debug.wsa, part of its
// server tools), which no registry serves. The initialization info the adapter hands its participants.
package com.ibm.debug.wsa.internal.core;

import com.ibm.debug.wsa.extensions.java.IInitializationInfo;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;

public class WSAInitObject implements IInitializationInfo {

	private final ILaunch launch;
	private final IDebugTarget debugTarget;

	public WSAInitObject(ILaunch launch, IDebugTarget debugTarget) {
		this.launch = launch;
		this.debugTarget = debugTarget;
	}

	public ILaunch getLaunch() {
		return launch;
	}

	public IDebugTarget getDebugTarget() {
		return debugTarget;
	}
}
