/*
 * JAXB bean for the discoveryConnection element, a wrapper whose only content is the
 * dbDiscoveryConnectionProperties element; callers reach the dbm file and ODBC parameter name
 * through it.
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
    "dbDiscoveryConnectionProperties"
})
@XmlRootElement(name = "discoveryConnection")
public class DiscoveryConnection {

    // Null until set or unmarshalled, so the getter can return null.
    @XmlElement(required = true)
    protected DbDiscoveryConnectionProperties dbDiscoveryConnectionProperties;

    public DbDiscoveryConnectionProperties getDbDiscoveryConnectionProperties() {
        return dbDiscoveryConnectionProperties;
    }

    public void setDbDiscoveryConnectionProperties(DbDiscoveryConnectionProperties value) {
        this.dbDiscoveryConnectionProperties = value;
    }

}
