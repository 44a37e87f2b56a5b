package com.ibm.etools.server.core.model;

/**
 * An object (servlet, EJB, file) inside a deployable that can be run on a server.
 */
public interface IDeployableObject {
	public IDeployable getDeployable();
}
