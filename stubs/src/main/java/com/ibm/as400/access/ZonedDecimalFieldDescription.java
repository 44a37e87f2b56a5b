/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A zoned decimal field (AS400ZonedDecimal). */
public class ZonedDecimalFieldDescription extends FieldDescription
{
    public ZonedDecimalFieldDescription(AS400ZonedDecimal dataType, String name)
    {
        super(dataType, name);
    }
}
