package com.ibm.etools.server.core.model;

/**
 * A change of a deployable: the child deployables added to and removed from it.
 */
public interface IDeployableEvent {
	public IDeployable getDeployable();

	public IDeployable[] getAddedChildDeployables();

	public IDeployable[] getRemovedChildDeployables();
}
