/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery.framework; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework;

import java.util.List;

/** The tree of objects a connector discovers in its enterprise system. */
public interface IDiscoveryTree
{
    /** @return the top-level elements of the tree */
    List<IDiscoveryTreeElement> getRoot();
}
