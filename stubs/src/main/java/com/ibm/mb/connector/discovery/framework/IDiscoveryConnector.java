/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.framework;

import java.util.Map;

import com.ibm.mb.common.model.Parameters.Parameter;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.resources.IConnectorGeneratedResource;
import com.ibm.mb.connector.discovery.framework.resources.IDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IPolicyDescriptor;

/** A connector's discovery side: connects to the enterprise system, queries its objects and generates
 *  the service resources (interface, data types, policies) of the selected ones. */
public interface IDiscoveryConnector
{
    void initialize(IDiscoveryContext context);

    void testConnection() throws ConnectorException;

    void terminateConnection() throws ConnectorException;

    void connectForDiscovery() throws ConnectorException;

    boolean isConnected();

    boolean isConnectionDataComplete();

    IDiscoveryTree executeQuery() throws ConnectorException;

    Object[] getFilteredTree(Object[] originalTree) throws ConnectorException;

    IConnectorGeneratedResource[] generate(Object[] parameters) throws ConnectorException;

    IEditableInterfaceDescriptor getGeneratedInterface() throws ConnectorException;

    IDataTypeDescriptor[] getGeneratedDataTypes() throws ConnectorException;

    IPolicyDescriptor[] getGeneratedPolicies() throws ConnectorException;

    boolean isCustomInterfaceUpdate();

    boolean isCustomInterfaceUpdateComplete() throws ConnectorException;

    IEditableInterfaceDescriptor getInterfaceDefinition();

    void updateInterfaceConfiguration(IEditableInterfaceDescriptor updatedInterface);

    boolean validateValueChange(Parameter parameter, Object value);

    /** @return the property values read from the given file's contents, by property id */
    Map<String, String> updateParamsFromFile(String fileContents);
}
