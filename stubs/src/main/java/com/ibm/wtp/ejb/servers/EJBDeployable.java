/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.ejb.servers, the forerunner of Web Tools' server tools), which no registry serves: an EJB module of an EJB project.
 */
package com.ibm.wtp.ejb.servers;

import org.eclipse.core.resources.IProject;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.j2ee.IEJBModule;

public class EJBDeployable implements IProjectModule, IEJBModule {

	protected IProject project;
	protected String factoryId;

	public EJBDeployable(IProject project, String factoryId) {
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
}
