/*
 * JAXB-bound bean for the dbDiscoveryConnectionProperties element, carrying the dbm file reference
 * and the ODBC parameter name as two required child elements in that order.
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
    "dbmFile",
    "odbcParameterName"
})
@XmlRootElement(name = "dbDiscoveryConnectionProperties")
public class DbDiscoveryConnectionProperties {

    // Marked required for the XML binding, yet the field is null until it is set or unmarshalled,
    // and nothing in this class checks it.
    @XmlElement(required = true)
    protected String dbmFile;
    @XmlElement(required = true)
    protected String odbcParameterName;

    public String getDbmFile() {
        return dbmFile;
    }

    public void setDbmFile(String value) {
        this.dbmFile = value;
    }

    public String getOdbcParameterName() {
        return odbcParameterName;
    }

    public void setOdbcParameterName(String value) {
        this.odbcParameterName = value;
    }

}
