package com.ibm.etools.iseries.services.qsys.commands;

/**
 * Monitor for an interactive job status check: whether it is done, and its status message.
 */
public interface IQSYSInteractiveJobStatusMonitor
{
	public static String copyright = "(C) Copyright IBM Corporation 2003, 2021."; //$NON-NLS-1$

	public boolean isDone();
	public void setDone(boolean value);
	public String getMessage();
	public void setMessage(String message);
}
