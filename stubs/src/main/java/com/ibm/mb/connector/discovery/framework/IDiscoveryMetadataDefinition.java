/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework;

import java.util.List;

import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Specification;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.model.descriptor.DiscoveryGroup;
import com.ibm.mb.connector.discovery.model.descriptor.ObjectsTree;
import com.ibm.mb.connector.discovery.model.descriptor.ResultDescriptorGroup;
import com.ibm.mb.connector.discovery.model.descriptor.SearchTree;
import com.ibm.mb.connector.discovery.model.descriptor.SelectedObjectGroup;
import com.ibm.mb.connector.discovery.model.descriptor.SelectionResultGroup;

/** A connector's discovery metadata: the property groups of each discovery step and the trees it shows. */
public interface IDiscoveryMetadataDefinition
{
    /** @return where the connector's description is (plug-in and relative path), or null */
    Specification getSpecification();

    DiscoveryGroup getDiscoveryConnectionProperties();

    DiscoveryGroup getFilterProperties();

    DiscoveryGroup getRuntimeConnectionProperties();

    DiscoveryGroup getInterfaceProperties();

    List<SelectionResultGroup> getSelectionResult();

    List<ResultDescriptorGroup> getResultDescriptor();

    List<SelectedObjectGroup> getSelectedObjectProperties();

    Group getSelectedObjectDataConfigProperties(String objectId, String objectType) throws ConnectorException;

    Group getSelectedObjectInterfaceConfigProperties(String objectId, String[] objectTypes) throws ConnectorException;

    boolean isTestConnectionEnabled();

    SearchTree getInitialDiscoveryTree();

    ObjectsTree getObjectsTree() throws ConnectorException;
}
