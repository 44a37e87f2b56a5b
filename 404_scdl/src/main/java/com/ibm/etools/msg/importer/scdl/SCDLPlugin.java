/*
 * Plugin singleton: the constructor stores the instance in a static field, and getDefault returns
 * it, or null before construction.
 */
package com.ibm.etools.msg.importer.scdl;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

public class SCDLPlugin extends MSGAbstractPlugin {

	/**
	 * Get the single instance of the plugin.
	 */
	public static SCDLPlugin getDefault() {
		return plugin;
	}

	public SCDLPlugin() {
		plugin = this;
	}

	private static SCDLPlugin plugin;

	public final static String PLUGIN_ID = "com.ibm.etools.msg.importer.scdl"; //$NON-NLS-1$

}
