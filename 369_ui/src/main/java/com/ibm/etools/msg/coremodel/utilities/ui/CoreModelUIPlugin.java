/*
 * Gives access to the running plugin instance and its strings: getMSGString goes through
 * getPlugin, which looks the instance up by its ID once and caches it.
 */
package com.ibm.etools.msg.coremodel.utilities.ui;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;


public class CoreModelUIPlugin extends MSGAbstractPlugin 
{
	/**
	 * The concatenation yields "com.ibm.etools.sfm.msg.coremodel.utilities.ui", the ID passed to
	 * the lookup.
	 */
	public static final String _PLUGIN_ID = "com.ibm.etools.sfm." + "msg.coremodel.utilities" + ".ui"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String copyright = 
		"Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use,duplication or" //$NON-NLS-1$
		+ " disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	private static CoreModelUIPlugin fPlugin = null;

	public CoreModelUIPlugin() {
		super();
	}

	public static String getMSGString(String key)
	{
		// Delegates to the inherited getString on the cached instance.
		return getPlugin().getString(key); 
	}
	
	public static CoreModelUIPlugin getPlugin()
	{
		// A null result is not cached, so the next call looks up again, and a different type fails
		// the cast.
		if (fPlugin == null)
			fPlugin = (CoreModelUIPlugin)getPlugin(_PLUGIN_ID);
		return fPlugin;
	}
	
}
