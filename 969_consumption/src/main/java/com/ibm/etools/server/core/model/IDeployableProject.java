package com.ibm.etools.server.core.model;

import org.eclipse.core.resources.IProject;

/**
 * A deployable that a workspace project holds.
 */
public interface IDeployableProject extends IDeployable {

	public IProject getProject();
}
