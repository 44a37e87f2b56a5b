package com.ibm.etools.server.core.model;

/**
 * Adapts workbench objects (resources, navigator elements) to the deployable objects of the
 * server tools.
 */
public interface IDeployableObjectAdapterDelegate {

	/**
	 * The deployable object for the given object, or null when this delegate does not adapt it.
	 */
	public IDeployableObject getDeployableObject(Object object);
}
