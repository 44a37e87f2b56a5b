package com.ibm.etools.fcb.plugin;

/**
 * Listener that is notified when a resource has been refreshed.
 */
public interface IFCBResourceRefreshListener {
	
	/**
	 * This is called to notify the listener that the resource specified has been refreshed
	 */
	void resourceRefreshed(String resourceFullPath);

	/**
	 * Copyright notice. 
	 */
	static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor"; //$NON-NLS-1$
}
