package com.ibm.etools.mft.applib.builder.test.tooling;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;

/**
 * The broker project natures (Message Broker project, application, library) as the flow tools' project
 * plug-in com.ibm.etools.msgbroker.tooling declares them, which no part in the build holds yet: a test
 * bundle of that name declares them with this class, which configures nothing.
 */
public class BrokerNature implements IProjectNature {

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
