/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A binary field: AS400Bin2, AS400Bin4 or AS400Bin8 and their unsigned forms. */
public class BinaryFieldDescription extends FieldDescription
{
    public BinaryFieldDescription(AS400DataType dataType, String name)
    {
        super(dataType, name);
    }
}
