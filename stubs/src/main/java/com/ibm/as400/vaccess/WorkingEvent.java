/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import java.util.EventObject;

/** A component started or stopped a piece of work. */
public class WorkingEvent extends EventObject
{
    public WorkingEvent(Object source)
    {
        super(source);
    }
}
