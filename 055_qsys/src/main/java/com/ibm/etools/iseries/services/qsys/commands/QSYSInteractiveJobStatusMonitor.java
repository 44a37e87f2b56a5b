package com.ibm.etools.iseries.services.qsys.commands;

/**
 * Monitor for an interactive job status check.
 * <p>
 * The monitor contains the status of an interactive job status check.  
 * </p>
 */
public class QSYSInteractiveJobStatusMonitor implements IQSYSInteractiveJobStatusMonitor
{

    /**
     * The copyright
     */
    public static String  copyright = "(C) Copyright IBM Corporation 2003, 2021."; //$NON-NLS-1$
    
    /**
     * Whether or not the command has finished running.
     */
    private boolean done = false;
    
    /**
     * The status message.
     */
    private String message = null;
    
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
        // Not synchronized; cross-thread visibility of the flag is not guaranteed.
        done = value;
    }
    
    /**
     * Retrieves the status message.
     * @return the status message.
     */
    @Override
	public String getMessage()
    {
        return message;
    }
    
    /**
     * Sets the status message.
     * @param message The new message.
     */
    @Override
	public void setMessage(String message)
    {
        this.message = message;
    }
}
