/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.util, the forerunner of Web Tools' server tools), which no registry serves: the base of a configuration delegate: keeps the configuration it belongs to.
 */
package com.ibm.wtp.server.core.util;

import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

public abstract class ServerConfigurationDelegate implements IServerConfigurationDelegate {

	protected IServerConfiguration configuration;

	public void initialize(IServerConfiguration configuration) {
		this.configuration = configuration;
	}

	public IServerConfiguration getServerConfiguration() {
		return configuration;
	}

	/** Releases what the configuration holds; the base holds nothing. */
	public void dispose() {
	}

	/** Reads the configuration from a workspace folder; the base keeps its state in attributes only. */
	public void load(org.eclipse.core.resources.IFolder folder, org.eclipse.core.runtime.IProgressMonitor monitor)
			throws org.eclipse.core.runtime.CoreException {
	}

	/** Reads the configuration from a path; the base keeps its state in attributes only. */
	public void load(org.eclipse.core.runtime.IPath path, org.eclipse.core.runtime.IProgressMonitor monitor)
			throws org.eclipse.core.runtime.CoreException {
	}
}
