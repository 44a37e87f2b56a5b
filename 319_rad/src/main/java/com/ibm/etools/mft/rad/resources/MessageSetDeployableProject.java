package com.ibm.etools.mft.rad.resources;

import org.eclipse.core.resources.IProject;

/**
 * A message set project as a deployable (made by MessageSetDeployableFactory for projects with
 * the message set nature).
 */
public class MessageSetDeployableProject extends AbstractDeployableProject {

	public MessageSetDeployableProject(IProject project) {
		super(project);
	}

	/** The message set project deployable factory's id, the one MessageSetDeployableObject.getId() gives. */
	public String getFactoryId() {
		return "com.ibm.etools.mft.rad.factory.messagesetProjectDeployable"; //$NON-NLS-1$
	}
}
