package com.ibm.etools.sfm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * Nature com.ibm.etools.sfm.MessageNature (neoPlugin's MESSAGE_NATURE) of the message projects that
 * IMessageProject.createProject makes. The code that creates a project sets its build spec itself, so configure
 * and deconfigure do nothing.
 */
public class MessageNature implements IProjectNature {

	private IProject project;

	public void configure() {
	}

	public void deconfigure() {
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
