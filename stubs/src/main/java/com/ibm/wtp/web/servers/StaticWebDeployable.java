/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.web.servers, the forerunner of Web Tools' server tools), which no registry serves: a static web module of a web project: its context root is the project name.
 */
package com.ibm.wtp.web.servers;

import org.eclipse.core.resources.IProject;
import com.ibm.wtp.server.core.model.IProjectModule;

public class StaticWebDeployable implements IProjectModule {

	protected IProject project;
	protected String factoryId;

	public StaticWebDeployable(IProject project, String factoryId) {
		this.project = project;
		this.factoryId = factoryId;
	}

	public IProject getProject() {
		return project;
	}

	public String getFactoryId() {
		return factoryId;
	}

	public String getId() {
		return factoryId + ":" + getName();
	}

	public String getName() {
		return project.getName();
	}

	public String getContextRoot() {
		return project.getName();
	}
}
