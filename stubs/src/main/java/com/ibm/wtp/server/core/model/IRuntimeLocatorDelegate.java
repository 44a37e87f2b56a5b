/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: searches the machine for installed runtimes.
 */
package com.ibm.wtp.server.core.model;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IRuntimeLocatorDelegate {
	void searchForRuntimes(IRuntimeLocatorListener listener, IProgressMonitor monitor);
}
