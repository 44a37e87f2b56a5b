/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** The standard API error code parameter: 8 input bytes of zeros (return no exception data). */
public class ErrorCodeParameter extends ProgramParameter
{
    public ErrorCodeParameter()
    {
        super(new byte[8]);
    }
}
