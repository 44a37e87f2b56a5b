/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A DBCS-open field (AS400Text). */
public class DBCSOpenFieldDescription extends FieldDescription
{
    public DBCSOpenFieldDescription(AS400Text dataType, String name)
    {
        super(dataType, name);
    }

    private AS400DataType override;

    /** Replaces the field's data type (e.g. text of another CCSID of the same length). */
    public void setDataType(AS400Text dataType)
    {
        override = dataType;
    }

    public AS400DataType getDataType()
    {
        return override != null ? override : super.getDataType();
    }
}
