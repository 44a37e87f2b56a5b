/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core, the forerunner of Web Tools' server tools), which no registry serves: the server properties of a project (its runtime target).
 */
package com.ibm.wtp.server.core;

public interface IProjectProperties {

	/** The runtime the project is targeted to, or null. */
	IRuntime getRuntimeTarget();
}
