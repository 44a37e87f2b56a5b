package com.ibm.etools.msg.importer.c;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

/**
 * The C importer plug-in; its preference store holds the C importer properties.
 */
public class CPlugin extends MSGAbstractPlugin {

	private static CPlugin plugin;

	public CPlugin() {
		plugin = this;
	}

	/**
	 * Get the single instance of the plugin.
	 */
	public static CPlugin getPlugin() {
		return plugin;
	}
}
