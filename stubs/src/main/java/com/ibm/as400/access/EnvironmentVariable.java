/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A system-level environment variable of a system; reading it needs a connection. */
public class EnvironmentVariable
{
    private final AS400 system;
    private final String name;

    public EnvironmentVariable(AS400 system, String name)
    {
        this.system = system;
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getValue() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return null;
    }
}
