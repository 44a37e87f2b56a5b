/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A character field (AS400Text). */
public class CharacterFieldDescription extends FieldDescription
{
    public CharacterFieldDescription(AS400Text dataType, String name)
    {
        super(dataType, name);
    }
}
