/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** The description of a field of a record format: its name and the host data type of its value. */
public abstract class FieldDescription
{
    private final AS400DataType dataType;
    private final String fieldName;

    protected FieldDescription(AS400DataType dataType, String name)
    {
        if (name == null)
            throw new NullPointerException("name");
        this.dataType = dataType;
        this.fieldName = name.trim().toUpperCase();
    }

    public AS400DataType getDataType()
    {
        return dataType;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    /** The length of the field's value on the host, in bytes. */
    public int getLength()
    {
        return dataType.getByteLength();
    }

    private boolean allowNull;

    /** Whether the field allows the null value (DDS keyword ALWNULL). */
    public boolean getALWNULL()
    {
        return allowNull;
    }

}
