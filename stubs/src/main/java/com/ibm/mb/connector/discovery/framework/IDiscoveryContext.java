/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework;

import com.ibm.mb.connector.discovery.framework.messages.ModelPropertyNameResolver;

/** What a discovery connector works with: its metadata definition, the user's configuration, and the
 *  resolver of the definition's translatable texts. */
public interface IDiscoveryContext
{
    IDiscoveryMetadataDefinition getDefinition();

    IDiscoveryConfiguration getConfiguration();

    ModelPropertyNameResolver getPropertyNameResolver();
}
