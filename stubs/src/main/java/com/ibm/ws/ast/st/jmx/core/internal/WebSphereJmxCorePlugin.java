// Stand-in for the maker's server tooling JMX core (com.ibm.ws.ast.st.jmx.core): its plug-in,
// whose state location holds the JMX connections' metadata (trust stores). The stand-in's bundle is
// this stubs bundle, so that state location is the stubs bundle's.
package com.ibm.ws.ast.st.jmx.core.internal;

import org.eclipse.core.runtime.Plugin;

public class WebSphereJmxCorePlugin extends Plugin {

	private static final WebSphereJmxCorePlugin INSTANCE = new WebSphereJmxCorePlugin();

	public static WebSphereJmxCorePlugin getInstance() {
		return INSTANCE;
	}
}
