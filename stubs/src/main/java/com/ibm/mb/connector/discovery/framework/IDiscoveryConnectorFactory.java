/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework;

/** Creates the discovery connector of one connector type (named by the connector's registration). */
public interface IDiscoveryConnectorFactory
{
    IDiscoveryConnector createDiscoveryConnector();
}
