// Stand-in: for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: turns an object of a module into what a server can launch for it.
package com.ibm.wtp.server.core.model;

import com.ibm.wtp.server.core.IServer;

import org.eclipse.core.runtime.CoreException;

public interface ILaunchableAdapterDelegate {

	/** The launchable for the object on the server, or null if this delegate does not handle it. */
	ILaunchable getLaunchable(IServer server, IModuleObject moduleObject) throws CoreException;
}
