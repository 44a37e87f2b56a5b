/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A message on a message queue or in a job log. */
public class QueuedMessage extends AS400Message
{
    private final String fromJobName;
    private final String fromJobNumber;
    private final String user;

    QueuedMessage(String id, String text, int type, int severity, String fromJobName, String fromJobNumber, String user)
    {
        super(id, text, type, severity);
        this.fromJobName = fromJobName;
        this.fromJobNumber = fromJobNumber;
        this.user = user;
    }

    public String getFromJobName()
    {
        return fromJobName;
    }

    public String getFromJobNumber()
    {
        return fromJobNumber;
    }

    public String getUser()
    {
        return user;
    }
}
