package com.ibm.etools.msg.importer.cmdline;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;


/**
 * Plugin entry point that also supplies localised message strings for the importer.
 */
public class MSGImporterCommandLinePlugin extends MSGAbstractPlugin {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11," + //$NON-NLS-1$ 
			" 5724-E26" + //$NON-NLS-1$ 
			" (c)Copyright Sample Vendor 2002," + " 2005 - All Rights Reserved." + //$NON-NLS-1$ //$NON-NLS-2$ 
			" US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
			"duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	private static MSGImporterCommandLinePlugin fPlugin;

	//Constructor
	public MSGImporterCommandLinePlugin() {
		super();
	}
	
	/**
	 * Looks up the plugin instance on first use and caches it in a static field; later calls
	 * return the cached instance.
	 */
	public static MSGImporterCommandLinePlugin getPlugin() {
		if (null == fPlugin) {
			fPlugin = (MSGImporterCommandLinePlugin) getPlugin("com.ibm.etools.msg.importer.cmdline"); //$NON-NLS-1$
		}
		return fPlugin;
	}

	/**
	 * Returns the message text for key, or the key itself when the resource bundle has no entry
	 * for it.
	 */
	public static String getMSGString(String key) {
		String returnString;

		try {
			// No arguments, so pass null as argument array.
			returnString = MessageFormat.format(getPlugin().getString(key), (Object[]) null);
		} catch (MissingResourceException k) {
			// Default to just the key itself if we can't find a resource bundle for it.
			returnString = key;
		}
		return returnString;
	}

	/**
	 * Same lookup as the one-argument form, with {0}, {1}... in the message filled from objects in
	 * order.
	 */
	public static String getMSGString(String key, Object[] objects) {
		String returnString;

		try {
			returnString = MessageFormat.format(getPlugin().getString(key), objects);
		} catch (MissingResourceException k) {
			// Default to just the key itself if we can't find a resource bundle for it.
			returnString = key;
		}
		return returnString;
	}

}
