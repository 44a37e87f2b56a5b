/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.util, the forerunner of Web Tools' server tools), which no registry serves: a module that can no longer be found.
 */
package com.ibm.wtp.server.core.util;

import com.ibm.wtp.server.core.model.IModule;

public class MissingModule implements IModule {

	private String id;
	private String name;

	public MissingModule(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFactoryId() {
		return null;
	}
}
