/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** Sign-on or authority failure reported by a system. */
public class AS400SecurityException extends Exception
{
    public AS400SecurityException(String message)
    {
        super(message);
    }

    /** The return code of the failure (the toolbox's codes; 0 here). */
    public int getReturnCode()
    {
        return 0;
    }
}
