package com.ibm.etools.iseries.subsystems.qsys.jobs;

import org.eclipse.ui.IMemento;

/**
 * Persists and recreates a ticket source; the ID it returns is stored in the ticket memento and
 * used to find this factory on restore.
 */
public interface IJobTicketSourceFactory { 
	public final static String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
	
	/**
	 * This method is called when the job ticket is being stored out.  It is expected that a factory that supports
	 * persistable job tickets will persist whatever it needs.
	 */
	public void saveJobTicketSourceAttributes(IMemento memento, IJobTicketSource source);
	/**
	 * This method is called when the job ticket is being restored.  It is expected that a factory that supports
	 * persistable job tickets will restore whatever it needs.
	 */
	public IJobTicketSource createJobTicketSource(IMemento memento);
	/**
	 * This method returns the ID associated with the factory.
	 */
	public String getFactoryID();
}
