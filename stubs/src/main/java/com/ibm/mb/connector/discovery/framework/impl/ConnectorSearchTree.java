/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;

/** A discovery tree held in memory: its top-level elements. */
public class ConnectorSearchTree implements IDiscoveryTree
{
    protected List<IDiscoveryTreeElement> root;

    public List<IDiscoveryTreeElement> getRoot()
    {
        if (root == null) {
            root = new ArrayList<IDiscoveryTreeElement>();
        }
        return root;
    }
}
