/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A floating point field: AS400Float4 or AS400Float8. */
public class FloatFieldDescription extends FieldDescription
{
    public FloatFieldDescription(AS400DataType dataType, String name)
    {
        super(dataType, name);
    }
}
