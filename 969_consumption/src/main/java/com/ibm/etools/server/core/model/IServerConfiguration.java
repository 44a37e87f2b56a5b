package com.ibm.etools.server.core.model;

/**
 * A server configuration: the deployables (modules) configured on it.
 */
public interface IServerConfiguration extends IServerResource, IPublishable {
	public IDeployable[] getDeployables();
}
