/* Stand-in for the application server's JAX-WS emitter of the maker's web services tools (com.ibm.ast.ws.jaxws.emitter): no application server runtime here. */
package com.ibm.ast.ws.jaxws.emitter.util;

import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

public class ServerUtils {
	/** The server runtime with this id (or, when byIdOnly is false, this name); null when there is none. */
	public static IRuntime getRuntimeById(String runtimeId, boolean byIdOnly) {
		if (runtimeId == null) {
			return null;
		}
		IRuntime[] runtimes = ServerCore.getRuntimes();
		for (int i = 0; i < runtimes.length; i++) {
			if (runtimeId.equals(runtimes[i].getId()) || (!byIdOnly && runtimeId.equals(runtimes[i].getName()))) {
				return runtimes[i];
			}
		}
		return null;
	}
}
