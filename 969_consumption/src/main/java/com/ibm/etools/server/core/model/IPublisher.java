package com.ibm.etools.server.core.model;

/**
 * Publishes deployables and configurations to a server.
 */
public interface IPublisher {
}
