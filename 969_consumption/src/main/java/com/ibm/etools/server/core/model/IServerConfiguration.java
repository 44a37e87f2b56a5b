package com.ibm.etools.server.core.model;

/**
 * The configuration of a server of the tools' server core: what it deploys.
 */
public interface IServerConfiguration {

	public IDeployable[] getDeployables();
}
