package com.ibm.etools.mft.admin.model.event;

/**
 * IMBDANavigModelListener defines the listener to be attached to the Broker Administrator model
 * to be notified of model changes.
 */
public interface IMBDANavigModelListener extends IMBDANavigModelEventConstants {
    /**
     * Listeners receive every event nature through this single callback and tell them apart by
     * getNature and getType.
     */
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * This method is called to notify Navigator model changes.
	 * 
	 * @param changeEvent the event describing the change
	 */
	public void adminModelChanged(BAEventObject changeEvent);
	
}
