package com.ibm.etools.mft.flow.builder;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.mft.builder.NatureConfiguration;

/**
 * The message flow project nature (com.ibm.etools.mft.flow.messageflownature), which the new message flow
 * project wizard adds. Written for the build (in no part): its builders are the ones the builder cache lists
 * for the nature, set and removed through NatureConfiguration.
 */
public class MessageFlowNature implements IProjectNature {

	private IProject project;

	public void configure() throws CoreException {
		NatureConfiguration.configureProject(project);
	}

	public void deconfigure() throws CoreException {
		NatureConfiguration.deconfigureProject(project);
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
