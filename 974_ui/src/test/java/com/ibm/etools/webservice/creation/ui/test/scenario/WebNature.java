package com.ibm.etools.webservice.creation.ui.test.scenario;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/** The web project nature of the scenario's projects (configures nothing). */
public class WebNature implements IProjectNature {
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
