package com.ibm.etools.msg.importer.corba;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

/**
 * The CORBA IDL importer plug-in.
 */
public class CORBAPlugin extends MSGAbstractPlugin {

	public final static String PLUGIN_ID = "com.ibm.etools.msg.importer.corba"; //$NON-NLS-1$

	private static CORBAPlugin plugin;

	public CORBAPlugin() {
		plugin = this;
	}

	/**
	 * Get the single instance of the plugin.
	 */
	public static CORBAPlugin getDefault() {
		return plugin;
	}
}
