/*
 * JAXB bean for the operationsSQLConfigGroup element, reached from RuntimeConnection. It pairs a
 * nested OperationConfig, which wraps the DbConfigTable of operation rows, with string elements
 * whose names end in Parm and mirror the Row columns, plus opGroups and opTables. Field access
 * binds the protected fields directly, and propOrder places operationConfig as the first child.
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
    "operationConfig",
    "opTypeParm",
    "opNameParm",
    "dbsqlStringParm",
    "opInputParm",
    "opOutputParm",
    "opFaultParm",
    "opGroups",
    "opTables"
})
@XmlRootElement(name = "operationsSQLConfigGroup")
public class OperationsSQLConfigGroup {

    // Holds the operation rows one level down: operationConfig, then its dbConfigTable, then
    // getRow.
    @XmlElement(required = true)
    protected OperationsSQLConfigGroup.OperationConfig operationConfig;
    @XmlElement(required = true)
    protected String opTypeParm;
    @XmlElement(required = true)
    protected String opNameParm;
    // The XML name DBSQLStringParm differs from the field name, so the name attribute is needed
    // for the element to match; the accessors keep the upper-case form.
    @XmlElement(name = "DBSQLStringParm", required = true)
    protected String dbsqlStringParm;
    @XmlElement(required = true)
    protected String opInputParm;
    @XmlElement(required = true)
    protected String opOutputParm;
    @XmlElement(required = true)
    protected String opFaultParm;
    // These two elements carry the same names as the Row fields, but here they appear once for the
    // whole group rather than once per row.
    @XmlElement(required = true)
    protected String opGroups;
    @XmlElement(required = true)
    protected String opTables;

    public OperationsSQLConfigGroup.OperationConfig getOperationConfig() {
        return operationConfig;
    }

    public void setOperationConfig(OperationsSQLConfigGroup.OperationConfig value) {
        this.operationConfig = value;
    }

    public String getOpTypeParm() {
        return opTypeParm;
    }

    public void setOpTypeParm(String value) {
        this.opTypeParm = value;
    }

    public String getOpNameParm() {
        return opNameParm;
    }

    public void setOpNameParm(String value) {
        this.opNameParm = value;
    }

    public String getDBSQLStringParm() {
        return dbsqlStringParm;
    }

    public void setDBSQLStringParm(String value) {
        this.dbsqlStringParm = value;
    }

    public String getOpInputParm() {
        return opInputParm;
    }

    public void setOpInputParm(String value) {
        this.opInputParm = value;
    }

    public String getOpOutputParm() {
        return opOutputParm;
    }

    public void setOpOutputParm(String value) {
        this.opOutputParm = value;
    }

    public String getOpFaultParm() {
        return opFaultParm;
    }

    public void setOpFaultParm(String value) {
        this.opFaultParm = value;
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


    // Nested type with no root element annotation, so it appears only as the operationConfig child
    // of this group; its single child is the dbConfigTable element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "dbConfigTable"
    })
    public static class OperationConfig {

        @XmlElement(required = true)
        protected DbConfigTable dbConfigTable;

        public DbConfigTable getDbConfigTable() {
            return dbConfigTable;
        }

        public void setDbConfigTable(DbConfigTable value) {
            this.dbConfigTable = value;
        }

    }

}
