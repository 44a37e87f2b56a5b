package com.ibm.etools.msg.mrp.importer;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.CoreException;

/**
 * MRP2Msg plug-in class.
 */
public class MRP2MsgPlugin extends MSGAbstractPlugin {

	public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

	/**
	 * Cached on the first getPlugin() call and never reset afterwards.
	 */
	private static MRP2MsgPlugin fPlugin;

	/**
	 * 
	 * @param descriptor
	 *            the plug-in descriptor
	 */
	public MRP2MsgPlugin() {
		super();

	}

	/**
	 * Gets the singleton object for this plugin
	 * 
	 * @return MRP2MsgPlugin
	 */
	public static MRP2MsgPlugin getPlugin() {

		// Lazy lookup with no locking; two threads arriving together may both do the lookup, and
		// both get the same registered instance back.
		if (fPlugin == null) {
			fPlugin = (MRP2MsgPlugin) getPlugin(IMRP2MsgConstants.PLUGIN_ID);
		}
		return fPlugin;
	}

	/**
	 * Start the MRP2Msg plugin.
	 * 
	 * @throws CoreException
	 *            if a problem occurs starting this plugin.
	 */
	public void startup() throws CoreException {
		super.startup();

	}

	/**
	 * 
	 * Get the String with the given key. This is the MRP2Msg variant of
	 * getString.
	 * 
	 * @param key
	 *            String the key to look for
	 * @return String the formatted value
	 */
	public static String getMSGString(String key) {
		String retval;
		try {
			// Formatting with null arguments still runs the pattern through MessageFormat, so
			// bundle text is always parsed as a pattern. Doubled single quotes collapse to one,
			// and a lone quote starts quoted text.
			retval = MessageFormat.format(getPlugin().getString(key), null);
		} catch (MissingResourceException e) {
			// A missing key is not treated as an error: the key itself is returned so callers
			// always get a non-null string.
			retval = key;
		}

		return retval;
	}

	/**
	 * 
	 * Get the String with the given key. This is the MRP2Msg variant of
	 * getString.
	 * 
	 * @param key
	 *            String the key to look for
	 * @param parms
	 *            Object[] parameter parms to format
	 * @return String the formatted value
	 */
	public static String getMSGString(String key, Object[] parms) {
		String retval;
		try {
			// parms fill the {0}, {1}, ... placeholders; placeholders with no matching entry stay
			// as written.
			retval = MessageFormat.format(getPlugin().getString(key), parms);
		} catch (MissingResourceException e) {
			retval = key;
		}

		return retval;
	}

}
