/*
 * Root JAXB bean for the discovery element, tying together the discovery connection, runtime
 * connection, filter, selected objects, selection and output properties as six required children,
 * plus an optional type attribute. Through DiscoveryConnection it reaches the dbm file settings,
 * and through RuntimeConnection the operation SQL configuration and its table of rows. Field
 * access binds the protected fields directly, and propOrder fixes the order in which the children
 * are written.
 */
package com.ibm.etools.mft.connector.dbdiscovery.model.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean contains the information specified in the db_connector_discovery_definition.xml descriptor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "discoveryConnection",
    "runtimeConnection",
    "filterProperties",
    "selectedObjects",
    "selection",
    "outputProperties"
})
@XmlRootElement(name = "discovery")
public class Discovery {

    // Each child field stays null until it is set or unmarshalled; nothing in this class enforces
    // the required flag.
    @XmlElement(required = true)
    protected DiscoveryConnection discoveryConnection;
    @XmlElement(required = true)
    protected RuntimeConnection runtimeConnection;
    @XmlElement(required = true)
    protected FilterProperties filterProperties;
    @XmlElement(required = true)
    protected SelectedObjects selectedObjects;
    @XmlElement(required = true)
    protected Selection selection;
    @XmlElement(required = true)
    protected OutputProperties outputProperties;
    // Bound as an XML attribute on discovery rather than a child element, so it is absent from
    // propOrder; a null value means the attribute is left out.
    @XmlAttribute(name = "type")
    protected String type;

    public DiscoveryConnection getDiscoveryConnection() {
        return discoveryConnection;
    }

    public void setDiscoveryConnection(DiscoveryConnection value) {
        this.discoveryConnection = value;
    }

    public RuntimeConnection getRuntimeConnection() {
        return runtimeConnection;
    }

    public void setRuntimeConnection(RuntimeConnection value) {
        this.runtimeConnection = value;
    }

    public FilterProperties getFilterProperties() {
        return filterProperties;
    }

    public void setFilterProperties(FilterProperties value) {
        this.filterProperties = value;
    }

    public SelectedObjects getSelectedObjects() {
        return selectedObjects;
    }

    public void setSelectedObjects(SelectedObjects value) {
        this.selectedObjects = value;
    }

    public Selection getSelection() {
        return selection;
    }

    public void setSelection(Selection value) {
        this.selection = value;
    }

    public OutputProperties getOutputProperties() {
        return outputProperties;
    }

    public void setOutputProperties(OutputProperties value) {
        this.outputProperties = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
