package com.ibm.etools.iseries.subsystems.qsys.comm;

/**
 * This listener interface is used to notify you of events that occur on objects
 * that monitor an interactive job. Register your IInteractiveJobListener object
 * with the InteractiveJobMonitor object using the addInteractiveJobListener method.
 */
public interface IInteractiveJobListener {
    /**
     * Implementations receive InteractiveJobEvent notifications once they are registered with the
     * monitor.
     */
    String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	
	/**
	 * This method is called when an InteractiveJobEvent has occurred.
	 */
	public void eventOccured(InteractiveJobEvent event);

}
