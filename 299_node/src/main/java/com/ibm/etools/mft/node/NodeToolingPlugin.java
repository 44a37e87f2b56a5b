/*
 * Plug-in class that records its instance on construction, loads the plug-in's resource bundle in
 * start, and offers static message lookups that format bundle strings with MessageFormat. Both
 * getString methods need start to have run first, since bundle stays null until then. A missing
 * key returns the key itself rather than failing.
 */
package com.ibm.etools.mft.node;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

public class NodeToolingPlugin extends MFTAbstractUIPlugin {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String PLUGIN_ID = "com.ibm.etools.mft.node";

	private static NodeToolingPlugin instance;

	private static ResourceBundle bundle;

	public static final NodeToolingPlugin getInstance() {
		return instance;
	}
	
	public NodeToolingPlugin() {
		// Each construction overwrites the static instance, so getInstance returns the most
		// recently built plug-in object, or null before any exists.
		instance = this;
	}

	public void start(org.osgi.framework.BundleContext context) throws Exception {
		super.start(context);
		bundle = Platform.getResourceBundle(getBundle());
	}

	public static java.util.logging.Logger getLogger() {
		return java.util.logging.Logger.getLogger(PLUGIN_ID);
	}

	public static String getString(String key) {
		try {
			// Even without arguments the text goes through MessageFormat, so doubled apostrophes
			// are handled as in the two-argument form; for example "it''s" yields "it's".
			return MessageFormat.format(bundle.getString(key), null);
		} catch (MissingResourceException e) {
			// Returning the key puts a missing entry's key into the shown text instead of
			// throwing.
			return key;
		}
	}

	public static String getString(String key, Object[] binding) {
		try {
			return MessageFormat.format(bundle.getString(key), binding);
		} catch (MissingResourceException e) {
			return key;
		}
	}

}
