package com.ibm.etools.sfm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * Nature com.ibm.etools.sfm.FlowNature (neoPlugin's FLOW_NATURE) of the flow projects that
 * IFlowProject.createProject makes. The code that creates a project sets its build spec itself, so configure and
 * deconfigure do nothing.
 */
public class FlowNature implements IProjectNature {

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
