package com.ibm.etools.server.core.model;

/**
 * A change of the deployables a deployable factory holds: those removed.
 */
public interface IDeployableFactoryEvent {
	public IDeployable[] getRemovedDeployables();
}
