/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.util.Enumeration;

/** The job log of a job (name, user, number); reading it needs a connection. */
public class JobLog
{
    private final AS400 system;
    private final String name;
    private final String user;
    private final String number;

    public JobLog(AS400 system, String name, String user, String number)
    {
        this.system = system;
        this.name = name;
        this.user = user;
        this.number = number;
    }

    /** The job log's messages (QueuedMessage); listing them needs a connection. */
    public Enumeration getMessages() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return new java.util.Vector().elements();
    }
}
