/*
 * JAXB registry that gives the binding context no-argument create methods for the descriptor
 * beans, including the nested Row, OperationConfig and DBTableType classes. Each method simply
 * returns a fresh, empty instance; lists and child objects are left unset until they are filled.
 */
package com.ibm.etools.mft.connector.dbdiscovery.model.beans;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Factory for the beans of the db_connector_discovery_definition.xml descriptor.
 */
@XmlRegistry
public class ObjectFactory {


    public Selection createSelection() {
        return new Selection();
    }

    public DbConfigTable createDbConfigTable() {
        return new DbConfigTable();
    }

    public OutputProperties createOutputProperties() {
        return new OutputProperties();
    }

    public DbDiscoveryConnectionProperties createDbDiscoveryConnectionProperties() {
        return new DbDiscoveryConnectionProperties();
    }

    /**
     * DBTableType is nested inside SelectedObjects, so its factory method is named after both
     * classes.
     */
    public SelectedObjects.DBTableType createSelectedObjectsDBTableType() {
        return new SelectedObjects.DBTableType();
    }

    public OperationsSQLConfigGroup.OperationConfig createOperationsSQLConfigGroupOperationConfig() {
        return new OperationsSQLConfigGroup.OperationConfig();
    }

    public OperationsSQLConfigGroup createOperationsSQLConfigGroup() {
        return new OperationsSQLConfigGroup();
    }

    public FilterProperties createFilterProperties() {
        return new FilterProperties();
    }

    public Discovery createDiscovery() {
        return new Discovery();
    }

    public RuntimeConnection createRuntimeConnection() {
        return new RuntimeConnection();
    }

    public SelectedObjects createSelectedObjects() {
        return new SelectedObjects();
    }

    public SelectionProperties createSelectionProperties() {
        return new SelectionProperties();
    }

    public DiscoveryConnection createDiscoveryConnection() {
        return new DiscoveryConnection();
    }

    /**
     * Same naming pattern for the nested row type; each call yields a row with every field null.
     */
    public DbConfigTable.Row createDbConfigTableRow() {
        return new DbConfigTable.Row();
    }

}
