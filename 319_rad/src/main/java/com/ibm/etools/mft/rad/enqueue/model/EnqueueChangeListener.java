/*
 * Callback that EnqueueMessageModel invokes on every registered listener after each change it
 * reports, passing an event whose only content is the model itself.
 */
package com.ibm.etools.mft.rad.enqueue.model;

public interface EnqueueChangeListener {
	
	public static final String copyright =
		"Licensed Material - Property of Northwind Software " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Software 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Northwind Software.";  
    
	/**
	 * @param enqueueChangeEvent
	 */
	void enqueueChanged(EnqueueChangeEvent enqueueChangeEvent);

}
