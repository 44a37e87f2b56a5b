package com.ibm.etools.mft.rad.dequeue.actions;

/**
 * Notified when the shared dequeue history changes, so that implementers can refresh their local
 * copy.
 */
public interface IHistoryChangedListener {

	public static final String copyright = 
		"Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 " //$NON-NLS-1
	  + "(c)Copyright Acme Systems 2002, 2003 - " //$NON-NLS-1
	  + "All Rights Reserved. " //$NON-NLS-1
	  + "US Government Users Restricted Rights - " //$NON-NLS-1
	  + "Use,duplication or disclosure restricted by GSA " //$NON-NLS-1
	  + "ADP Schedule Contract with Acme Systems."; //$NON-NLS-1


	/**
	 *  The history changed. Update the local list
	 */
	void historyChanged(); 

}
