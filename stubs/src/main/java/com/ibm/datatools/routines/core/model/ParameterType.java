/*
 * Stand-in for the maker's routines-model parameter type (com.ibm.datatools.routines.core.model.ParameterType),
 * outside code that is not fetched: a prepared SQL type of a routine parameter, named by its SQL type name
 * (the web service UDF generator's prepared VARCHAR/CLOB/INTEGER types and the database's valid parameter types).
 */
package com.ibm.datatools.routines.core.model;

import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;
import org.eclipse.wst.rdb.internal.models.sql.datatypes.impl.PredefinedDataTypeImpl;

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

    private DataType type;

    /** The model type parameters of this type are made of: a built-in type of this SQL name (null without one). */
    public DataType getType()
    {
        if (type == null && sqlTypeName != null)
        {
            PredefinedDataTypeImpl predefined = new PredefinedDataTypeImpl();
            predefined.setName(sqlTypeName);
            type = predefined;
        }
        return type;
    }

    public String toString()
    {
        return String.valueOf(sqlTypeName);
    }
}
