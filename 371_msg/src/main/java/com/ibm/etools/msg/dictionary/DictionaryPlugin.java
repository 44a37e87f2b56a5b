package com.ibm.etools.msg.dictionary;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

/**
 * The dictionary generator plug-in (com.ibm.etools.msg.dictionary): its strings come from the bundle's
 * plugin.properties through MSGAbstractPlugin.
 */
public class DictionaryPlugin extends MSGAbstractPlugin {

	public final static String _PLUGIN_ID = IDictionaryConstants.PLUGIN_ID;

	private static DictionaryPlugin fPlugin;

	public DictionaryPlugin() {
		fPlugin = this;
	}

	public static DictionaryPlugin getPlugin() {
		return fPlugin;
	}
}
