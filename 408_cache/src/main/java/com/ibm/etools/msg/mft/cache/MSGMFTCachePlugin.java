/*
 * Gives the message set cache plug-in a static accessor that finds its running instance by plug-in
 * id on first use and keeps it for later calls.
 */
package com.ibm.etools.msg.mft.cache;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;


/**
 * Plug-in class for the message set cache plug-in.
 */
public class MSGMFTCachePlugin extends MSGAbstractPlugin {
	public static final String _PLUGIN_ID = "com.ibm.etools.msg.mft.cache"; //$NON-NLS-1$
	public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Filled lazily by getPlugin() and stays null until a lookup succeeds.
	 */
	private static MSGMFTCachePlugin fPlugin;

	public static MSGMFTCachePlugin getPlugin() {
		// If the lookup by id yields null, nothing is stored, so the next call looks it up again.
		if (fPlugin == null) {
			fPlugin = (MSGMFTCachePlugin) getPlugin(_PLUGIN_ID);
		}
		return fPlugin;
	}

	/**
	 * Constructs the plug-in.
	 * 
	 * @param descriptor
	 *                       org.eclipse.core.runtime.IPluginDescriptor
	 */
	public MSGMFTCachePlugin() {
		super();
	}
}
