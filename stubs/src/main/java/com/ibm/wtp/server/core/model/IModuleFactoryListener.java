// Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: told when a factory's modules change.
package com.ibm.wtp.server.core.model;

public interface IModuleFactoryListener {
	void moduleFactoryChanged(IModuleFactoryEvent event);
}
