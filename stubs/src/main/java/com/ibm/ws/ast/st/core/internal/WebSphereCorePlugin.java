// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): its plug-in. The
// stand-in's bundle is this stubs bundle, so files looked up next to it (runtime stubs) are looked
// up next to the stubs bundle. Its messages: only those read by its callers.
package com.ibm.ws.ast.st.core.internal;

import org.eclipse.core.runtime.Plugin;

public class WebSphereCorePlugin extends Plugin {

	private static final WebSphereCorePlugin INSTANCE = new WebSphereCorePlugin();

	/** The plug-in; its bundle is null outside a running framework. */
	public static WebSphereCorePlugin getInstance() {
		return INSTANCE;
	}

	/** The core's message of the given key; the stand-in holds only the generic validation error. */
	public static String getResourceStr(String key) {
		if ("E-ValidationUnknownErr".equals(key))
			return "The operation is not supported for this module.";
		return key;
	}

	/** The core's message of the key with its one argument: the message followed by the argument. */
	public static String getResourceStr(String key, String arg) {
		return getResourceStr(key) + " " + arg;
	}
}
