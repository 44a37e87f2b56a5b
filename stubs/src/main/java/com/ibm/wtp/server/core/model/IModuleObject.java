// Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: an object inside a module that can be run on a server.
package com.ibm.wtp.server.core.model;

public interface IModuleObject {
	String getId();

	IModule getModule();
}
