package com.ibm.etools.server.core.model;

/**
 * A module the server tooling can deploy (a J2EE project, an enterprise application): named by the
 * id of the factory that made it and its memento within that factory.
 */
public interface IDeployable extends IPublishable {
	public String getFactoryId();

	public boolean exists();
}
