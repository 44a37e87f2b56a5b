/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.resources, the forerunner of Web Tools' server tools), which no registry serves: a change of a module resource.
 */
package com.ibm.wtp.server.core.resources;

public interface IModuleResourceDelta {

	IModuleResource getModuleResource();

	int getFlags();
}
