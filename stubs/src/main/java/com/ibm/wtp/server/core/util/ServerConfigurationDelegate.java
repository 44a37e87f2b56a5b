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
}
