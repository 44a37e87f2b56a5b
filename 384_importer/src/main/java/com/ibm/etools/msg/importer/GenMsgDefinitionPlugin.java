package com.ibm.etools.msg.importer;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

/**
 * Plug-in class of the message definition importer (written: no part holds it). Messages come from the
 * bundle's plugin.properties.
 */
public class GenMsgDefinitionPlugin extends MSGAbstractPlugin {

	public static final String _PLUGIN_ID = "com.ibm.etools.msg.importer";
	private static GenMsgDefinitionPlugin fPlugin;

	public GenMsgDefinitionPlugin() {
		super();
		fPlugin = this;
	}

	public static GenMsgDefinitionPlugin getPlugin() {
		return fPlugin;
	}

	/** The message of the key; the key itself when the plug-in is not running or lacks it. */
	public static String getMSGString(String key) {
		if (getPlugin() == null)
			return key;
		try {
			return MessageFormat.format(getPlugin().getString(key), (Object[]) null);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
