/*
 * Represents a message flow project as a deployable object. It keeps only the project and, when
 * asked, builds a fresh factory that looks up the deployable by the project's name.
 */
package com.ibm.etools.mft.rad.adapters;

import com.ibm.etools.mft.rad.model.MessageFlowDeployableFactory;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableObject;

import org.eclipse.core.resources.IProject;

public class MessageFlowDeployableObject implements IDeployableObject {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	IProject fProject;

	public MessageFlowDeployableObject(IProject project) {
		super();
		fProject = project;
	}

	/**
	 * Every instance returns this same identifier, whatever project it holds.
	 */
	public String getId() {
		return "com.ibm.etools.mft.rad.factory.messageflowProjectDeployable";
	}

	public IDeployable getDeployable() {
		// A new factory is created on each call, and the result is whatever that factory returns
		// for the project name; fProject must be non-null here.
		MessageFlowDeployableFactory factory = new MessageFlowDeployableFactory();
		return factory.getDeployable(fProject.getName());
	}

}
