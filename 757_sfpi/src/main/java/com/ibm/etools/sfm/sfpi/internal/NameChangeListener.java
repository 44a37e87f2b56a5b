package com.ibm.etools.sfm.sfpi.internal;

import com.ibm.etools.sfm.sfpi.SFException;

/**
 * The interface for listeners that need to be notifed when the name of a resource object changes.
 * 
 */
public interface NameChangeListener {

	public static final String copyright =
		"Licensed Materials - Property of Sample Vendor "
			+ "AIMCSFM00 (C) Copyright Sample Vendor 2007 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	
	/**
	 * Listeners may throw to veto a name, as the message file does for duplicate message names.
	 */
	void nameChanged(NameChangeNotifier notifier, String newName) throws SFException;

	
}
