/*
 * JAXB-bound bean for the dbConfigTable element, holding a list of rows that each describe one
 * database operation: its name, type, SQL text, input, output, fault, groups and tables. Field
 * access means JAXB reads and writes the protected fields directly, in the element order given by
 * propOrder, while the getters and setters serve Java callers. The row list is created lazily and
 * handed out live, so callers add rows by changing the returned list.
 */
package com.ibm.etools.mft.connector.dbdiscovery.model.beans;

import java.util.ArrayList;
import java.util.List;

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
    "row"
})
@XmlRootElement(name = "dbConfigTable")
public class DbConfigTable {

    // Stays null until getRow is first called or JAXB fills it during unmarshalling.
    @XmlElement(required = true)
    protected List<DbConfigTable.Row> row;

    // Returns the live list rather than a copy, which is why there is no setter; a table with no
    // rows yields an empty list, never null.
    public List<DbConfigTable.Row> getRow() {
        if (row == null) {
            row = new ArrayList<DbConfigTable.Row>();
        }
        return this.row;
    }


    // One operation entry whose fields map to child elements in propOrder order; DBSQLString is
    // the only element whose XML name differs from its field name.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "id",
        "opName",
        "opType",
        "dbsqlString",
        "opInput",
        "opOutput",
        "opFault",
        "opGroups",
        "opTables"
    })
    public static class Row {

        // Typed as Object rather than String, so callers of getId must check or cast the value
        // they get back.
        @XmlElement(required = true)
        protected Object id;
        @XmlElement(required = true)
        protected String opName;
        @XmlElement(required = true)
        protected String opType;
        @XmlElement(name = "DBSQLString", required = true)
        protected String dbsqlString;
        @XmlElement(required = true)
        protected String opInput;
        @XmlElement(required = true)
        protected String opOutput;
        @XmlElement(required = true)
        protected String opFault;
        @XmlElement(required = true)
        protected String opGroups;
        @XmlElement(required = true)
        protected String opTables;

        public Object getId() {
            return id;
        }

        public void setId(Object value) {
            this.id = value;
        }

        public String getOpName() {
            return opName;
        }

        public void setOpName(String value) {
            this.opName = value;
        }

        public String getOpType() {
            return opType;
        }

        public void setOpType(String value) {
            this.opType = value;
        }

        public String getDBSQLString() {
            return dbsqlString;
        }

        public void setDBSQLString(String value) {
            this.dbsqlString = value;
        }

        public String getOpInput() {
            return opInput;
        }

        public void setOpInput(String value) {
            this.opInput = value;
        }

        public String getOpOutput() {
            return opOutput;
        }

        public void setOpOutput(String value) {
            this.opOutput = value;
        }

        public String getOpFault() {
            return opFault;
        }

        public void setOpFault(String value) {
            this.opFault = value;
        }

        public String getOpGroups() {
            return opGroups;
        }

        public void setOpGroups(String value) {
            this.opGroups = value;
        }

        public String getOpTables() {
            return opTables;
        }

        public void setOpTables(String value) {
            this.opTables = value;
        }

    }

}
