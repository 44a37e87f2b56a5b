package com.ibm.etools.sfm.sfpi.internal;

/**
 * The interface for objects that can notify <code>NameChangeListener</code>s when their names change.
 * 
 */
public interface NameChangeNotifier {

	public static final String copyright =
		"Licensed Materials - Property of Sample Vendor "
			+ "AIMCSFM00 (C) Copyright Sample Vendor 2007 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	
	/**
	 * The name that listeners are notified about when it changes.
	 */
	String getName();

	
	/**
	 * Adds a new listener to the interface.
	 * 
	 * @param listener The listener to add.
	 */
	void addNameChangeListener(NameChangeListener listener);
	
	
	/**
	 * Removes a listener from the interface.
	 * 
	 * @param listener The listener to remove.
	 */
	void removeNameChangeListener(NameChangeListener listener);
	
	
}
