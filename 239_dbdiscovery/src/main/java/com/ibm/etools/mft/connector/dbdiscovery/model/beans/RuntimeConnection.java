/*
 * JAXB bean for the runtimeConnection element, a wrapper whose single required child is the
 * operationsSQLConfigGroup carrying the operation SQL settings and, beneath it, the table of
 * operation rows.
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
    "operationsSQLConfigGroup"
})
@XmlRootElement(name = "runtimeConnection")
public class RuntimeConnection {

    // Null until set or unmarshalled, so callers walking down to the rows must check it.
    @XmlElement(required = true)
    protected OperationsSQLConfigGroup operationsSQLConfigGroup;

    public OperationsSQLConfigGroup getOperationsSQLConfigGroup() {
        return operationsSQLConfigGroup;
    }

    public void setOperationsSQLConfigGroup(OperationsSQLConfigGroup value) {
        this.operationsSQLConfigGroup = value;
    }

}
