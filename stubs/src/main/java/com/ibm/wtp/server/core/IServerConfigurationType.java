/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: a type of server configuration.
 */
package com.ibm.wtp.server.core;

public interface IServerConfigurationType {

	String getId();
}
