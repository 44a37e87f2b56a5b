// Stand-in for the maker's server tooling core (com.ibm.ws.ast.st.core): the delegate of a
// application server server runtime.
package com.ibm.ws.ast.st.core.model;

import org.eclipse.jdt.launching.IVMInstall;

public interface IWASRuntime {

	/** True for a test environment inside the tools rather than an installed server. */
	boolean isTestEnvironment();

	/** The Java runtime the server runs on. */
	IVMInstall getVMInstall();
}
