package com.ibm.etools.mft.rad.resources;

import com.ibm.etools.server.core.model.IDeployableProject;

import org.eclipse.core.resources.IProject;

/**
 * A workspace project deployed to an execution group as a whole (a message flow or message set
 * project). Its name and memento are the project name, which is what the deployable factories
 * look deployables up by.
 */
public abstract class AbstractDeployableProject implements IDeployableProject {

	protected final IProject fProject;

	protected AbstractDeployableProject(IProject project) {
		fProject = project;
	}

	public IProject getProject() {
		return fProject;
	}

	public String getName() {
		return fProject.getName();
	}

	public String getMemento() {
		return fProject.getName();
	}

	public boolean exists() {
		return fProject.exists();
	}
}
