/* Stand-in for WebSphere Application Server tools' server core (com.ibm.ws.ast.st.*), the maker's: no WebSphere runtime or server here. */
package com.ibm.ws.ast.st.core;

import org.eclipse.wst.server.core.IRuntime;

public class WASRuntimeUtil {
	/** True for a WebSphere Application Server 7.0 (or later) runtime type: ids "com.ibm.ws.ast.st.runtime.v70", "….v80", …. */
	public static boolean isWASv70OrLaterRuntime(IRuntime runtime) {
		if (runtime == null || runtime.getRuntimeType() == null) {
			return false;
		}
		String id = runtime.getRuntimeType().getId();
		String prefix = "com.ibm.ws.ast.st.runtime.v";
		if (!id.startsWith(prefix)) {
			return false;
		}
		try {
			return Integer.parseInt(id.substring(prefix.length(), Math.min(id.length(), prefix.length() + 2))) >= 70;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
