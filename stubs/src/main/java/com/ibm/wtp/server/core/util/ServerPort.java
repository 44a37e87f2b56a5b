/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.util, the forerunner of Web Tools' server tools), which no registry serves: a port of a server.
 */
package com.ibm.wtp.server.core.util;

import com.ibm.wtp.server.core.model.IServerPort;

public class ServerPort implements IServerPort {

	private String id;
	private String name;
	private int port;
	private String protocol;

	public ServerPort(String id, String name, int port, String protocol) {
		this.id = id;
		this.name = name;
		this.port = port;
		this.protocol = protocol;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPort() {
		return port;
	}

	public String getProtocol() {
		return protocol;
	}
}
