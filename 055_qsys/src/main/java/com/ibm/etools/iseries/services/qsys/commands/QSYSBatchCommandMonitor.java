package com.ibm.etools.iseries.services.qsys.commands;

import java.util.Vector;

/**
 * Monitor for batch IBM i command runs.
 * <p>
 * The monitor contains the status of a batch IBM i command run.  
 * </p>
 */
public class QSYSBatchCommandMonitor implements IQSYSBatchCommandMonitor
{

    /**
     * The copyright
     */
    public static String  copyright = "(C) Copyright IBM Corporation 2003, 2021."; //$NON-NLS-1$
    
	/**
	 * Whether or not the command should be cancelled.
	 */
    private boolean cancelled = false;

    /**
     * Whether or not the command has finished running.
     */
    private boolean done = false;
    
    /**
     * The job info string.
     */
    private String jobInfo = null;
    
    /**
     * The event file name.
     */
    private String eventFileName = null;
    
    /**
     * The command name.
     */
    private String commandName = null;
    
    /**
     * The messages from the command
     */
    private Vector<Object> messages = null;
    
    /**
     * Retrieves whether or not the command is done.
     * @return whether or not the command is done.
     */
    @Override
	public boolean isDone()
    {
        return done;
    }
    
    /**
     * Sets whether or not the command is done.
     * @param value The new value.
     */
    @Override
	public void setDone(boolean value)
    {
        // Plain field with no synchronization; a polling thread on another thread may not see the
        // update promptly.
        done = value;
    }
    
    /**
     * Retrieves whether or not the command should be cancelled.
     * @return whether or not the command should be cancelled.
     */
    @Override
	public boolean isCancelled()
    {
        return cancelled;
    }
    
    /**
     * Retrieves the name of the IBM i command
     * @return Returns the name.
     */
    @Override
	public String getCommandName()
    {
        return commandName;
    }
    /**
     * Sets the name of the IBM i command
     * @param commandName The name to set.
     */
    @Override
	public void setCommandName(String commandName)
    {
        this.commandName = commandName;
    }
    /**
     * Sets whether or not the command should be cancelled.
     * @param value The new value.
     */
    @Override
	public void setCancelled(boolean value)
    {
        // Only records the request; whatever runs the command must read isCancelled to act on it.
        cancelled = value;
    }
    
    /**
     * Retrieves the messages from the command
     * @return The command's messages
     */
    @Override
	public Vector<Object> getMessages()
    {
        // Returns the stored Vector itself, so callers share and can modify it; null until
        // setMessages is called.
        return messages;
    }
    
    /**
     * Sets the messages from the command
     * @param messages The command's messages
     */
    @Override
	public void setMessages(Vector<Object> messages)
    {
        // Stores the reference passed in, not a copy.
        this.messages = messages;
    }
    
    /**
     * Retrieves the job info from the command
     * @return Returns the job info.
     */
    @Override
	public String getJobInfo()
    {
        return jobInfo;
    }
    
    /**
     * Sets the job info from the command
     * @param jobInfo The job info to set.
     */
    @Override
	public void setJobInfo(String jobInfo)
    {
        this.jobInfo = jobInfo;
    }
    
    /**
     * @return Returns the eventFileName.
     */
    @Override
	public String getEventFileName()
    {
        return eventFileName;
    }
    
    /**
     * @param eventFileName The eventFileName to set.
     */
    @Override
	public void setEventFileName(String eventFileName)
    {
        this.eventFileName = eventFileName;
    }
}
