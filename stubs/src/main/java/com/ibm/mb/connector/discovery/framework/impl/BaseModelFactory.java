/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework.impl;

import com.ibm.mb.connector.discovery.framework.IDiscoveryConfiguration;
import com.ibm.mb.connector.discovery.framework.IDiscoveryMetadataDefinition;

/** Base of a connector's model factory: makes the connector's discovery metadata definition and an
 *  empty discovery configuration. A connector's factory fills in its own definition
 *  (createMetadataDefinition); the framework's reading of a connector's model file is not here. */
public class BaseModelFactory
{
    public IDiscoveryMetadataDefinition createMetadataDefinition()
    {
        return new DiscoveryMetadataDefinition();
    }

    public IDiscoveryConfiguration createConfiguration()
    {
        return new DiscoveryConfiguration();
    }
}
