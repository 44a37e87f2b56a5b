/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A host server could not be started; the return code says why. */
public class ServerStartupException extends Exception
{
    private static final long serialVersionUID = 1L;
    private final int returnCode;

    public ServerStartupException(String message, int returnCode)
    {
        super(message);
        this.returnCode = returnCode;
    }

    public int getReturnCode()
    {
        return returnCode;
    }
}
