/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A system value of a system, such as QIGC; reading it needs a connection. */
public class SystemValue
{
    private final AS400 system;
    private final String name;

    public SystemValue(AS400 system, String name)
    {
        this.system = system;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }

    /** Forgets the value read, so that the next getValue reads it from the system again. */
    public void clear()
    {
    }
}
