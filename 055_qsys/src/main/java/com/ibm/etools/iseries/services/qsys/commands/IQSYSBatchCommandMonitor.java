package com.ibm.etools.iseries.services.qsys.commands;

import java.util.Vector;

/**
 * Monitor for batch IBM i command runs: the command, whether it is done or to be cancelled, the
 * job that runs it, its events file and the messages it sent.
 */
public interface IQSYSBatchCommandMonitor
{
	public static String copyright = "(C) Copyright IBM Corporation 2003, 2021."; //$NON-NLS-1$

	public boolean isDone();
	public void setDone(boolean value);
	public boolean isCancelled();
	public void setCancelled(boolean value);
	public String getCommandName();
	public void setCommandName(String commandName);
	public Vector<Object> getMessages();
	public void setMessages(Vector<Object> messages);
	public String getJobInfo();
	public void setJobInfo(String jobInfo);
	public String getEventFileName();
	public void setEventFileName(String eventFileName);
}
