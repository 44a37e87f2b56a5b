/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.beans.PropertyVetoException;
import java.io.IOException;

/** Runs a CL command on a system; needs a connection. */
public class CommandCall
{
    private final AS400 system;
    private AS400Message[] messages = new AS400Message[0];

    public CommandCall(AS400 system)
    {
        this.system = system;
    }

    public CommandCall(AS400 system, String command)
    {
        this(system);
        this.command = command;
    }

    /** Runs the command given at construction. */
    public boolean run() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException, PropertyVetoException
    {
        return run(command);
    }

    /** The server job that runs this object's commands (on the system's command service). */
    public Job getServerJob() throws AS400SecurityException, ErrorCompletingRequestException, InterruptedException, IOException
    {
        system.connectService(AS400.COMMAND);
        return new Job(system);
    }

    public boolean run(String command) throws AS400SecurityException, IOException
    {
        this.command = command;
        messages = new AS400Message[0];
        system.connectService(AS400.COMMAND);
        return false;
    }

    /** The messages the last command returned. */
    public AS400Message[] getMessageList()
    {
        return messages;
    }

    /** The message of the last command at the index; null when there is none. */
    public AS400Message getMessageList(int index)
    {
        return index >= 0 && index < messages.length ? messages[index] : null;
    }

    private String command;
    private int messageOption;
    private boolean threadSafe;

    /** Which messages a call returns (0 up to ten, 1 none, 2 all). */
    public void setMessageOption(int messageOption)
    {
        if (messageOption < 0 || messageOption > 2)
            throw new IllegalArgumentException("messageOption: " + messageOption);
        this.messageOption = messageOption;
    }

    public void setThreadSafe(boolean threadSafe)
    {
        this.threadSafe = threadSafe;
    }

    /** The command last run, or null. */
    public String getCommand()
    {
        return command;
    }
}
