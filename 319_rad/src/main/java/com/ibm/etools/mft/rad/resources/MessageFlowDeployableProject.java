package com.ibm.etools.mft.rad.resources;

import org.eclipse.core.resources.IProject;

/**
 * A message flow project as a deployable (made by MessageFlowDeployableFactory for projects with
 * the message flow nature).
 */
public class MessageFlowDeployableProject extends AbstractDeployableProject {

	public MessageFlowDeployableProject(IProject project) {
		super(project);
	}

	/** The message flow project deployable factory's id, the one MessageFlowDeployableObject.getId() gives. */
	public String getFactoryId() {
		return "com.ibm.etools.mft.rad.factory.messageflowProjectDeployable"; //$NON-NLS-1$
	}
}
