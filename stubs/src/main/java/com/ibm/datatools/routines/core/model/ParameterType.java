/*
 * Stand-in for the maker's routines-model parameter type (com.ibm.datatools.routines.core.model.ParameterType),
 * outside code that is not fetched: a prepared SQL type of a routine parameter, named by its SQL type name
 * (the web service UDF generator's prepared VARCHAR/CLOB/INTEGER types and the database's valid parameter types).
 */
package com.ibm.datatools.routines.core.model;

public class ParameterType
{
    private final String sqlTypeName;

    public ParameterType()
    {
        this(null);
    }

    public ParameterType(String sqlTypeName)
    {
        this.sqlTypeName = sqlTypeName;
    }

    /** The SQL name of the type (VARCHAR, CLOB, INTEGER ...). */
    public String getSqlTypeName()
    {
        return sqlTypeName;
    }

    public String toString()
    {
        return String.valueOf(sqlTypeName);
    }
}
