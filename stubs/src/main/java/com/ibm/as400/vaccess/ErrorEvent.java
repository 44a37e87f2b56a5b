/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import java.util.EventObject;

/** An error that happened while a component worked with a system. */
public class ErrorEvent extends EventObject
{
    private final Exception exception;

    public ErrorEvent(Object source, Exception exception)
    {
        super(source);
        this.exception = exception;
    }

    public Exception getException()
    {
        return exception;
    }
}
