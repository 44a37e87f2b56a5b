// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): finds the server
// runtime a sample's projects are targeted to, among the runtimes defined in the workbench.
package com.ibm.ws.ast.st.core;

import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.ServerCore;

public class SampleRuntimeLocator {

	/**
	 * The first defined runtime whose type is one of the given types, trying the types in order;
	 * null entries (unknown type ids) are skipped, and null comes back when none is defined.
	 */
	public static IRuntime getTargetRuntime(IRuntimeType[] runtimeTypes) {
		IRuntime[] runtimes = ServerCore.getRuntimes();
		for (IRuntimeType type : runtimeTypes) {
			if (type == null) {
				continue;
			}
			for (IRuntime runtime : runtimes) {
				if (type.equals(runtime.getRuntimeType())) {
					return runtime;
				}
			}
		}
		return null;
	}

	/** The first defined runtime of the given type; null when none is defined or the type is null. */
	public static IRuntime getTargetRuntime(IRuntimeType runtimeType) {
		return getTargetRuntime(new IRuntimeType[] { runtimeType });
	}

	/**
	 * As above; the named wizard launcher, which would let the user define a runtime when none is
	 * found, cannot be had here, so none is offered.
	 */
	public static IRuntime getTargetRuntime(IRuntimeType[] runtimeTypes, String wizardLauncherClass) {
		return getTargetRuntime(runtimeTypes);
	}
}
