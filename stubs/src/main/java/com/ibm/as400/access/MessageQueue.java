/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A message queue on a system (by its integrated file system path); reading it needs a connection. */
public class MessageQueue
{
    private final AS400 system;
    private final String path;

    public MessageQueue(AS400 system, String path)
    {
        if (path == null || !path.toUpperCase().endsWith(".MSGQ"))
            throw new IllegalArgumentException("Not a message queue path: " + path);
        this.system = system;
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    public void load() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
    }

    /** The messages listed from the given offset on (length -1 for all). */
    public QueuedMessage[] getMessages(int listOffset, int number) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
        system.connectService(AS400.COMMAND);
        return new QueuedMessage[0];
    }

    public void close() throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, ObjectDoesNotExistException
    {
    }
}
