/*
 * Carries the EnqueueMessageModel whose state changed to each listener; only code in this package
 * can create one, because the constructor has package access.
 */
package com.ibm.etools.mft.rad.enqueue.model;

public class EnqueueChangeEvent {

    public static final String copyright =
		"Licensed Material - Property of Northwind Software " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Software 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Northwind Software.";    

	EnqueueMessageModel fEnqueue;	
	/**
	 * @param enqEvent
	 */
	EnqueueChangeEvent(EnqueueMessageModel enqEvent) {
		super();	
		fEnqueue = enqEvent;
	}
	
	public EnqueueMessageModel getEnqueueMessageFile(){
		return fEnqueue;
	}

}
