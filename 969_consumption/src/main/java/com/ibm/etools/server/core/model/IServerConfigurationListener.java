package com.ibm.etools.server.core.model;

/**
 * Told of changes to a server configuration.
 */
public interface IServerConfigurationListener {
}
