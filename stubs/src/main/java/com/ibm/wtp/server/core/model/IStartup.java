/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: code run once when the server tooling starts.
 */
package com.ibm.wtp.server.core.model;

public interface IStartup {
	void startup();
}
