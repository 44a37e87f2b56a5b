package com.ibm.etools.mft.connector.dbdiscovery.model.beans;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The tables chosen in a discovery (the selectedObjects element of the discovery descriptor):
 * Discovery holds one, ObjectFactory makes it, the selection editors clear its table list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dbTableType" })
@XmlRootElement(name = "selectedObjects")
public class SelectedObjects {

    @XmlElement(name = "DBTableType")
    protected List<SelectedObjects.DBTableType> dbTableType;

    /** The live list of selected tables. */
    public List<SelectedObjects.DBTableType> getDBTableType() {
        if (dbTableType == null) {
            dbTableType = new ArrayList<SelectedObjects.DBTableType>();
        }
        return dbTableType;
    }

    /** One selected table. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DBTableType {
    }
}
