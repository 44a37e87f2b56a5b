/*
 * Stand-in for IBM's early server tooling core (com.ibm.wtp.server.core, the forerunner of Web
 * Tools' server core), which no registry serves: a server runtime, i.e. an installed server with
 * its install location and the delegate its runtime type provides.
 */
package com.ibm.wtp.server.core;

import org.eclipse.core.runtime.IPath;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

public interface IRuntime {

	/** The install directory of the server, or null when not set. */
	IPath getLocation();

	/** The runtime type's delegate for this runtime. */
	IRuntimeDelegate getDelegate();
}
