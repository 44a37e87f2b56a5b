/*
 * Stand-in for the maker's SQL model and parser (com.ibm.db.models, com.ibm.db.parsers), the maker's
 * library, which is not fetched. Only the members the project calls are present.
 */
package com.ibm.db.models.sql.query;

import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;

/** A host variable (:name) of a statement and its type, null when it is not resolved. */
public class ValueExpressionVariable
{
    private final String name;
    private DataType dataType;

    public ValueExpressionVariable(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public DataType getDataType()
    {
        return dataType;
    }

    public void setDataType(DataType dataType)
    {
        this.dataType = dataType;
    }
}
