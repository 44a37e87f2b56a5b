package com.ibm.etools.server.target;

import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;

/**
 * The server target of a project: the server runtime its code is built and deployed against.
 */
public class ServerTargetType {

	protected IRuntime runtime;

	public ServerTargetType(IRuntime runtime) {
		this.runtime = runtime;
	}

	public IRuntime getRuntime() {
		return runtime;
	}

	/** The kind of the targeted runtime; its id names the server target. */
	public IRuntimeType getServerTarget() {
		return runtime.getRuntimeType();
	}
}
