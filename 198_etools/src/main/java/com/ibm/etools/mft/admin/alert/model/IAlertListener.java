package com.ibm.etools.mft.admin.alert.model;

/**
 * Implemented by components that want to be notified when the alerts
 * in the alert container change.
 */
public interface IAlertListener {
	
	/**
	 * Implementations are notified after any change to the alert container.
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Called when the alert container is modified
	 */
	public void alertContainerChanged();
}
