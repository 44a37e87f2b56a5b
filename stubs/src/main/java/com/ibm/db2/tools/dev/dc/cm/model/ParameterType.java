/*
 * Stand-in for the maker's development-center parameter type (com.ibm.db2.tools.dev.dc.cm.model), outside code
 * that is not fetched: the SQL type of a routine parameter, named by its SQL type name.
 * Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

public class ParameterType
{
    private final String sqlTypeName;

    public ParameterType(String sqlTypeName) { this.sqlTypeName = sqlTypeName; }

    public String getSqlTypeName() { return sqlTypeName; }
}
