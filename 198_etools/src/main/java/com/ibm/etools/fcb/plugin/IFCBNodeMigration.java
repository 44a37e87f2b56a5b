package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.FCMBlock;

/**
 * Allows the FCB to request that nodes be migrated, if this is necessary.
 */
public interface IFCBNodeMigration {

	
	/**
	 * Requests that the given node be migrated, if this is required.
	 * 
	 * @param node The node to possibly migrate
	 * @return The migrated node, or the given node if no migration was needed.
	 */
	public abstract FCMBlock migrate (FCMBlock node);
	
	/**
	 * Copyright notice. 
	 */
	static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
			+ "(c)Copyright Example Vendor 2006, 2007 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Vendor"; //$NON-NLS-1$
}
