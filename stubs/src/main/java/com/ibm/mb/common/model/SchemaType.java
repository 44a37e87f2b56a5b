/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

/** The schema of a pattern parameter: its value type and, for enumerations, its values. */
public class SchemaType
{
    protected ParameterTypeEnum type;
    protected Enum values;

    public ParameterTypeEnum getType()
    {
        return type;
    }

    public Enum getValues()
    {
        return values;
    }
}
