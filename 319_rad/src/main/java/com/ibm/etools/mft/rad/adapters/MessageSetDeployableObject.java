/*
 * Represents a message set project as a deployable object. It holds the project and resolves its
 * deployable through a message set factory, keyed by the project's name.
 */
package com.ibm.etools.mft.rad.adapters;

import com.ibm.etools.mft.rad.model.MessageSetDeployableFactory;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;

import org.eclipse.core.resources.IProject;

public class MessageSetDeployableObject implements IDeployableObject {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	IProject fProject;

	public MessageSetDeployableObject(IProject project) {
		super();
		fProject = project;
	}

	/**
	 * Every instance reports this same identifier, which differs from the one used for message
	 * flow projects.
	 */
	public String getId() {
		return "com.ibm.etools.mft.rad.factory.messagesetProjectDeployable";
	}

	public IDeployable getDeployable() {
		// A fresh factory is made on each call; fProject must be non-null, or getName throws.
		MessageSetDeployableFactory factory = new MessageSetDeployableFactory();
		return factory.getDeployable(fProject.getName());
	}

}
