package com.ibm.etools.server.core.model;

/**
 * Listener that a deployable factory keeps (addDeployableFactoryListener /
 * removeDeployableFactoryListener of IDeployableFactoryDelegate).
 */
public interface IDeployableFactoryListener {
}
