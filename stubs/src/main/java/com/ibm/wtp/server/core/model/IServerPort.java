/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: a port of a server.
 */
package com.ibm.wtp.server.core.model;

public interface IServerPort {

	String getId();

	String getName();

	int getPort();

	String getProtocol();
}
