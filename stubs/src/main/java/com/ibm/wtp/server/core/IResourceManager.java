/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: the registry of servers, configurations and runtimes.
 */
package com.ibm.wtp.server.core;

import java.util.List;

public interface IResourceManager {

	/** The server with the given id, or null. */
	IServer getServer(String id);

	List getServers();
}
