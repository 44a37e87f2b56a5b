/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.core.model, the forerunner of Web Tools' server tools), which no registry serves: a module held in a project.
 */
package com.ibm.wtp.server.core.model;

import org.eclipse.core.resources.IProject;

public interface IProjectModule extends IModule {

	IProject getProject();
}
