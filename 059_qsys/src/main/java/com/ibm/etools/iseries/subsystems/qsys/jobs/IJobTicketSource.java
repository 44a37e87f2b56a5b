package com.ibm.etools.iseries.subsystems.qsys.jobs;

import org.eclipse.jface.action.MenuManager;

/**
 * Implemented by whoever creates a job ticket so the monitor view can add menu actions, ask before
 * removal and persist the source.
 */
public interface IJobTicketSource { 
	public final static String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
	
	/**
	 * This method is called just prior to displaying the pop up menu of the monitor jobs 
	 * view.  At this point, it is expected that the clients add appropriate actions to
	 * the TaskMenu that was created by the JobTicket.  
	 */
	public void populateTaskMenu(MenuManager taskMenu, JobTicket ticket);
		
	/**
	 * Ask the source whether or not we can remove the job registration
	 */
	public boolean canRemove(JobTicket ticket);
	
	/**
	 * The first indication to the source that its job has been removed
	 */
	public void jobRemoved(JobTicket ticket);
	
	/**
	 * Tell the MonitorJobSubSystem which factory is used to save and restore this source
	 */
	public IJobTicketSourceFactory getJobTicketSourceFactory();
}
