/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: the part of a configuration that its type provides.
 */
package com.ibm.wtp.server.core.model;

import com.ibm.wtp.server.core.IServerConfiguration;

public interface IServerConfigurationDelegate {

	void initialize(IServerConfiguration configuration);
}
