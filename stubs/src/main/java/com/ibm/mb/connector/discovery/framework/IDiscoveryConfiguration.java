/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework;

import java.util.Map;

import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;

/** The user's discovery configuration of one connector service: property values of the discovery
 *  connection, filter, runtime connection and selection groups, and the selected objects with their
 *  data and interface property values. */
public interface IDiscoveryConfiguration
{
    Object getDiscoveryConnectionProperty(String parameterId, String groupId);

    Object getFilterProperty(String parameterId, String groupId);

    Object getRuntimeConnectionProperty(String parameterId, String groupId);

    Object getSelectionProperty(String parameterId, String groupId);

    void setDiscoveryConnectionProperty(String parameterId, String groupId, Object oldValue, Object newValue) throws ConnectorException;

    void setFilterProperty(String parameterId, String groupId, Object oldValue, Object newValue) throws ConnectorException;

    void setRuntimeConnectionProperty(String parameterId, String groupId, Object oldValue, Object newValue) throws ConnectorException;

    void setSelectionProperty(String parameterId, String groupId, Object oldValue, Object newValue) throws ConnectorException;

    Object getSelectedObjectDataConfigPropertyValue(String objectId, String objectType, String groupId, String parameterId);

    Object getSelectedObjectInterfaceConfigPropertyValue(String objectId, String objectType, String groupId, String parameterId);

    void setSelectedObjectDataConfigPropertyValue(String objectId, String objectType, String groupId, String parameterId,
            Object oldValue, Object newValue) throws ConnectorException;

    void setSelectedObjectInterfaceConfigPropertyValue(String objectId, String objectType, String groupId, String parameterId,
            Object oldValue, Object newValue) throws ConnectorException;

    /** @return the selected objects */
    Object getSelectedObjects();

    /** @return the selected objects as a tree */
    IDiscoveryTree getSelectedDiscoveryTree();

    void clearSelectedObjects();

    void clearSelection();

    /** Adds a selected object; buttonId names the selection button that chose it (null for a tree selection). */
    void addNamedSelectedObject(String objectId, String objectType, String displayName, String buttonId) throws ConnectorException;

    IDiscoveryTreeElement getSelectedForButton(String buttonId) throws ConnectorException;

    void removeSelectedObjectForButton(String buttonId) throws ConnectorException;

    /** @param values property values by group id, then by property id */
    void updateSelectedObjectDataProperties(String objectId, String objectType, Map<String, Map<String, String>> values) throws ConnectorException;

    /** @param values property values by group id, then by property id */
    void updateSelectedObjectInteractionProperties(String objectId, String objectType, Map<String, Map<String, String>> values) throws ConnectorException;
}
