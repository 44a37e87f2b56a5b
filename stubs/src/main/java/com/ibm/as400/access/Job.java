/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A job on a system; acting on it needs a connection. */
public class Job
{
    private final AS400 system;

    public Job(AS400 system)
    {
        this.system = system;
    }

    public void end(int delay) throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
    }
}
