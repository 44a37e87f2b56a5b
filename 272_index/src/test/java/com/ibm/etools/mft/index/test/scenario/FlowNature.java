package com.ibm.etools.mft.index.test.scenario;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/** A message flow project nature with nothing to configure. */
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
