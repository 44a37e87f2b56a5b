package com.ibm.etools.msg.c2msg;

import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import org.eclipse.core.runtime.CoreException;

/**
 * The main plugin class to be used in the desktop.
 */
public class C2MsgPlugin extends MSGAbstractPlugin {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * The constructor
	 */
	public C2MsgPlugin() {
		super();
	}
	
	private static C2MsgPlugin fPlugin;
	
	/**
	 * @return Get a handle to the plugin instance
	 */
	static public C2MsgPlugin getPlugin() {
		// The instance is looked up by plugin id on first use and cached; if the lookup returns
		// null, it is retried on the next call.
		if(fPlugin == null) { 
			fPlugin = (C2MsgPlugin)getPlugin(IC2MsgConstants.PLUGIN_ID);
		} 
		return fPlugin;
	}
	/**
	 * 
	 * This method is called upon plug-in activation
	 */
	public void startup() throws CoreException {
		super.startup();
		
		// Touching the factories here makes sure they exist before any import runs, so later
		// imports do not pay for the first lookup.
		EMFUtil.getMSGModelFactory();
		EMFUtil.getXSDFactory();
	}

	  /**
		 * Return the string from the plugin's resource bundle,
		 * or 'key' if not found.
		 */
		public static String getMSGString(String key) {
			try {
				// The text is still run through MessageFormat with no arguments, so doubled quotes
				// in the bundle become single quotes, just as they do in the overload with
				// arguments.
				return MessageFormat.format(getPlugin().getString(key), null);
			} catch (MissingResourceException e) {
				// A missing key returns the key itself, so callers always get a non-null string to
				// show.
				return key;
			}
		}
		/**
		 * Return the string from the plugin's resource bundle,
		 * or 'key' if not found.
		 */
		public static String getMSGString(String key, Object[] b) {

			try {
				// Placeholders such as {0} are filled from b in order; if there are fewer values
				// than placeholders, the extra ones stay as written.
				return MessageFormat.format(getPlugin().getString(key), b);
			} catch (MissingResourceException e) {
				return key;
			}
		}	

}
