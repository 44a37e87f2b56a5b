/*
 * JAXB bean for the outputProperties element, holding one required containerName child; Discovery
 * holds it as its last child element.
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
    "containerName"
})
@XmlRootElement(name = "outputProperties")
public class OutputProperties {

    // Null until set or unmarshalled; the setter does not check the required flag.
    @XmlElement(required = true)
    protected String containerName;

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String value) {
        this.containerName = value;
    }

}
