package com.ibm.etools.sfm;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * Nature com.ibm.etools.sfm.NeoNature (neoPlugin's NEO_NATURE), which every service flow project has; the
 * neoPlugin.getServiceFlowModeler*Projects lists select on it. The code that creates a project sets its build spec
 * itself, so configure and deconfigure do nothing.
 */
public class NeoNature implements IProjectNature {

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
