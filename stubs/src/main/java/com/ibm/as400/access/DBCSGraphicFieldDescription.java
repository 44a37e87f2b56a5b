/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A graphic (double-byte) field (DDS data type G), fixed or variable length. */
public class DBCSGraphicFieldDescription extends FieldDescription
{
    private AS400DataType override;

    public DBCSGraphicFieldDescription(AS400DataType dataType, String name)
    {
        super(dataType, name);
    }

    /** Replaces the field's data type (e.g. text of another CCSID of the same length). */
    public void setDataType(AS400Text dataType)
    {
        override = dataType;
    }

    public AS400DataType getDataType()
    {
        return override != null ? override : super.getDataType();
    }

    private boolean variableLength;

    /** Whether the field is of variable length (DDS keyword VARLEN). */
    public boolean isVariableLength()
    {
        return variableLength;
    }

}
