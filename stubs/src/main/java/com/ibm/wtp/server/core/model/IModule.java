/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: a deployable module.
 */
package com.ibm.wtp.server.core.model;

public interface IModule {

	String getId();

	String getName();

	/** The id of the factory that made the module. */
	String getFactoryId();
}
