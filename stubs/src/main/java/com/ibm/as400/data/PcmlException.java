/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.data), which is the maker's library and is
 * not fetched. No IBM i system is reachable here. Only the members the project calls are present.
 */
package com.ibm.as400.data;

/** Failure to load a PCML document or to call a program it describes. */
public class PcmlException extends Exception
{
    public PcmlException(String message)
    {
        super(message);
    }

    /** The exception that caused this one, when it is an Exception; else null. */
    public Exception getException()
    {
        return getCause() instanceof Exception ? (Exception) getCause() : null;
    }

    public PcmlException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
