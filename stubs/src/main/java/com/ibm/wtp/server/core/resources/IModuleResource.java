/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.resources, the forerunner of Web Tools' server tools), which no registry serves: a resource of a module.
 */
package com.ibm.wtp.server.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IModuleResource {

	/** The path of the resource relative to the module root. */
	IPath getPath();

	String getName();
}
