/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.mb.connector.discovery.framework.IDiscoveryConfiguration;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTreeElement;

/** A discovery configuration held in memory: property values by group and property id, and the selected
 *  objects (by element id) with their data and interface property values. */
public class DiscoveryConfiguration implements IDiscoveryConfiguration
{
    private final Map<String, Object> discoveryConnection = new HashMap<String, Object>();
    private final Map<String, Object> filter = new HashMap<String, Object>();
    private final Map<String, Object> runtimeConnection = new HashMap<String, Object>();
    private final Map<String, Object> selection = new HashMap<String, Object>();
    private final Map<String, ConnectorTreeElement> selectedObjects = new LinkedHashMap<String, ConnectorTreeElement>();
    private final Map<String, String> selectedByButton = new HashMap<String, String>();
    private final Map<String, Object> dataProperties = new HashMap<String, Object>();
    private final Map<String, Object> interfaceProperties = new HashMap<String, Object>();

    private static String key(String groupId, String parameterId)
    {
        return groupId + '/' + parameterId;
    }

    private static String key(String objectId, String objectType, String groupId, String parameterId)
    {
        return objectId + '/' + objectType + '/' + groupId + '/' + parameterId;
    }

    public Object getDiscoveryConnectionProperty(String parameterId, String groupId) { return discoveryConnection.get(key(groupId, parameterId)); }
    public Object getFilterProperty(String parameterId, String groupId) { return filter.get(key(groupId, parameterId)); }
    public Object getRuntimeConnectionProperty(String parameterId, String groupId) { return runtimeConnection.get(key(groupId, parameterId)); }
    public Object getSelectionProperty(String parameterId, String groupId) { return selection.get(key(groupId, parameterId)); }

    public void setDiscoveryConnectionProperty(String parameterId, String groupId, Object oldValue, Object newValue) { discoveryConnection.put(key(groupId, parameterId), newValue); }
    public void setFilterProperty(String parameterId, String groupId, Object oldValue, Object newValue) { filter.put(key(groupId, parameterId), newValue); }
    public void setRuntimeConnectionProperty(String parameterId, String groupId, Object oldValue, Object newValue) { runtimeConnection.put(key(groupId, parameterId), newValue); }
    public void setSelectionProperty(String parameterId, String groupId, Object oldValue, Object newValue) { selection.put(key(groupId, parameterId), newValue); }

    public Object getSelectedObjectDataConfigPropertyValue(String objectId, String objectType, String groupId, String parameterId)
    {
        return dataProperties.get(key(objectId, objectType, groupId, parameterId));
    }

    public Object getSelectedObjectInterfaceConfigPropertyValue(String objectId, String objectType, String groupId, String parameterId)
    {
        return interfaceProperties.get(key(objectId, objectType, groupId, parameterId));
    }

    public void setSelectedObjectDataConfigPropertyValue(String objectId, String objectType, String groupId, String parameterId,
            Object oldValue, Object newValue)
    {
        dataProperties.put(key(objectId, objectType, groupId, parameterId), newValue);
    }

    public void setSelectedObjectInterfaceConfigPropertyValue(String objectId, String objectType, String groupId, String parameterId,
            Object oldValue, Object newValue)
    {
        interfaceProperties.put(key(objectId, objectType, groupId, parameterId), newValue);
    }

    /** @return the selected objects, in the order they were selected */
    public Object getSelectedObjects()
    {
        return new ArrayList<IDiscoveryTreeElement>(selectedObjects.values());
    }

    public IDiscoveryTree getSelectedDiscoveryTree()
    {
        ConnectorSearchTree tree = new ConnectorSearchTree();
        tree.getRoot().addAll(selectedObjects.values());
        return tree;
    }

    public void clearSelectedObjects()
    {
        selectedObjects.clear();
        selectedByButton.clear();
        dataProperties.clear();
        interfaceProperties.clear();
    }

    public void clearSelection()
    {
        selection.clear();
    }

    public void addNamedSelectedObject(String objectId, String objectType, String displayName, String buttonId)
    {
        ConnectorTreeElement element = new ConnectorTreeElement();
        element.setElementId(objectId);
        element.setObjectType(objectType);
        element.setDisplayName(displayName);
        element.setSelectable(true);
        selectedObjects.put(objectId, element);
        if (buttonId != null) {
            selectedByButton.put(buttonId, objectId);
        }
    }

    public IDiscoveryTreeElement getSelectedForButton(String buttonId)
    {
        String objectId = selectedByButton.get(buttonId);
        return objectId == null ? null : selectedObjects.get(objectId);
    }

    public void removeSelectedObjectForButton(String buttonId)
    {
        String objectId = selectedByButton.remove(buttonId);
        if (objectId != null) {
            selectedObjects.remove(objectId);
        }
    }

    public void updateSelectedObjectDataProperties(String objectId, String objectType, Map<String, Map<String, String>> values)
    {
        put(dataProperties, objectId, objectType, values);
    }

    public void updateSelectedObjectInteractionProperties(String objectId, String objectType, Map<String, Map<String, String>> values)
    {
        put(interfaceProperties, objectId, objectType, values);
    }

    private static void put(Map<String, Object> target, String objectId, String objectType, Map<String, Map<String, String>> values)
    {
        for (Map.Entry<String, Map<String, String>> group : values.entrySet()) {
            for (Map.Entry<String, String> value : group.getValue().entrySet()) {
                target.put(key(objectId, objectType, group.getKey(), value.getKey()), value.getValue());
            }
        }
    }
}
