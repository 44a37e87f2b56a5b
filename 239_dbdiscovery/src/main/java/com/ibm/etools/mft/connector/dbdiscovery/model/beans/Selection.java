/*
 * JAXB bean for the selection element, a wrapper with one required selectionProperties child that
 * Discovery holds between selectedObjects and outputProperties.
 */
package com.ibm.etools.mft.connector.dbdiscovery.model.beans;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This bean contains the information specified in the db_connector_discovery_definition.xml descriptor.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "selectionProperties"
})
@XmlRootElement(name = "selection")
public class Selection {

    // Null until set or unmarshalled; the setter accepts null and the getter returns it unchanged.
    @XmlElement(required = true)
    protected SelectionProperties selectionProperties;

    public SelectionProperties getSelectionProperties() {
        return selectionProperties;
    }

    public void setSelectionProperties(SelectionProperties value) {
        this.selectionProperties = value;
    }

}
