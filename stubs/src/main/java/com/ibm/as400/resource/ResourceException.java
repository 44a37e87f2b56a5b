/*
 * Stand-in for the IBM i host toolbox's resource framework (com.ibm.as400.resource), which is the
 * maker's library and is not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.resource;

/** An error of a host resource, possibly wrapping the exception that caused it. */
public class ResourceException extends Exception
{
    public ResourceException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /** The wrapped exception, or null. */
    public Throwable getException()
    {
        return getCause();
    }
}
