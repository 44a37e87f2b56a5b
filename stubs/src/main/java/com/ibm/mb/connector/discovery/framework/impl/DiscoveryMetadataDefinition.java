/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Groups;
import com.ibm.mb.common.model.Specification;
import com.ibm.mb.connector.discovery.framework.IDiscoveryMetadataDefinition;
import com.ibm.mb.connector.discovery.model.descriptor.DiscoveryGroup;
import com.ibm.mb.connector.discovery.model.descriptor.ObjectsTree;
import com.ibm.mb.connector.discovery.model.descriptor.ResultDescriptorGroup;
import com.ibm.mb.connector.discovery.model.descriptor.SearchTree;
import com.ibm.mb.connector.discovery.model.descriptor.SelectedObjectGroup;
import com.ibm.mb.connector.discovery.model.descriptor.SelectionResultGroup;

/** A connector's discovery metadata held in memory, filled in by the connector's model factory. The
 *  discovery connection step always has a (possibly empty) list of groups. Selected-object property groups
 *  are kept by object type. */
public class DiscoveryMetadataDefinition implements IDiscoveryMetadataDefinition
{
    protected Specification specification;
    protected DiscoveryGroup discoveryConnectionProperties = new DiscoveryGroup();
    protected DiscoveryGroup filterProperties;
    protected DiscoveryGroup runtimeConnectionProperties;
    protected DiscoveryGroup interfaceProperties;
    protected final List<SelectionResultGroup> selectionResult = new ArrayList<SelectionResultGroup>();
    protected final List<ResultDescriptorGroup> resultDescriptor = new ArrayList<ResultDescriptorGroup>();
    protected final List<SelectedObjectGroup> selectedObjectProperties = new ArrayList<SelectedObjectGroup>();
    protected final Map<String, Group> dataConfigByType = new HashMap<String, Group>();
    protected final Map<String, Group> interfaceConfigByType = new HashMap<String, Group>();
    protected boolean testConnectionEnabled;
    protected SearchTree initialDiscoveryTree;
    protected ObjectsTree objectsTree;

    public DiscoveryMetadataDefinition()
    {
        discoveryConnectionProperties.setGroups(new Groups());
    }

    public Specification getSpecification() { return specification; }
    public void setSpecification(Specification value) { this.specification = value; }
    public DiscoveryGroup getDiscoveryConnectionProperties() { return discoveryConnectionProperties; }
    public void setDiscoveryConnectionProperties(DiscoveryGroup value) { this.discoveryConnectionProperties = value; }
    public DiscoveryGroup getFilterProperties() { return filterProperties; }
    public void setFilterProperties(DiscoveryGroup value) { this.filterProperties = value; }
    public DiscoveryGroup getRuntimeConnectionProperties() { return runtimeConnectionProperties; }
    public void setRuntimeConnectionProperties(DiscoveryGroup value) { this.runtimeConnectionProperties = value; }
    public DiscoveryGroup getInterfaceProperties() { return interfaceProperties; }
    public List<SelectionResultGroup> getSelectionResult() { return selectionResult; }
    public List<ResultDescriptorGroup> getResultDescriptor() { return resultDescriptor; }
    public List<SelectedObjectGroup> getSelectedObjectProperties() { return selectedObjectProperties; }

    /** @return the data property group of objects of the given type, or null */
    public Group getSelectedObjectDataConfigProperties(String objectId, String objectType)
    {
        return dataConfigByType.get(objectType);
    }

    /** @return the interface property group of the first of the given types that has one, or null */
    public Group getSelectedObjectInterfaceConfigProperties(String objectId, String[] objectTypes)
    {
        if (objectTypes != null) {
            for (String type : objectTypes) {
                Group group = interfaceConfigByType.get(type);
                if (group != null) {
                    return group;
                }
            }
        }
        return null;
    }

    public boolean isTestConnectionEnabled() { return testConnectionEnabled; }
    public void setTestConnectionEnabled(boolean value) { this.testConnectionEnabled = value; }
    public SearchTree getInitialDiscoveryTree() { return initialDiscoveryTree; }
    public ObjectsTree getObjectsTree() { return objectsTree; }
}
