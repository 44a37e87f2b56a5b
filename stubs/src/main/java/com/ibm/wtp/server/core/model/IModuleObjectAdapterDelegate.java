// Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: turns a selected object into a module object.
package com.ibm.wtp.server.core.model;

public interface IModuleObjectAdapterDelegate {
	IModuleObject getModuleObject(Object obj);
}
