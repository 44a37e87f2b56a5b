/*
 * Plugin class for the physical validation plugin, with static access to the running instance and
 * its translated message strings.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import org.eclipse.core.runtime.IPluginDescriptor;

public class PhysicalPlugin extends MSGAbstractPlugin {

	public static final String copyright = "Licensed Material - Property of Acme Example 5724-E11, 5724-E26 (c)Copyright Acme Example 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Example."; //$NON-NLS-1$

	public static final String _PLUGIN_ID = "com.ibm.etools.sfm.msg.validation.physical"; //$NON-NLS-1$
	private static PhysicalPlugin fPlugin;

	public PhysicalPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
	}

	/**
	 * On the first call the instance is looked up by _PLUGIN_ID and cached, and later calls return
	 * the cached instance.
	 */
	public static PhysicalPlugin getPlugin() {
		if (fPlugin == null)
			fPlugin = (PhysicalPlugin) getPlugin(_PLUGIN_ID);
		return fPlugin;
	}

	/**
	 * Goes through getPlugin, so the first call here also triggers the plugin lookup.
	 */
	public static String getMSGString(String key){
		return getPlugin().getString(key);
	}
}
