/*
 * Eclipse plug-in class that keeps its most recently constructed instance and resource bundle in
 * static fields and resolves localized strings by key. The string lookups depend on the
 * constructor having run first, since that is where the bundle is set.
 */
package com.ibm.etools.mft.flow;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

/**
 * Methods common to all flow editor plugins
 */

public class MsgFlowToolingPlugin extends MFTAbstractUIPlugin
{																	 

	public static final String PLUGIN_ID = "com.ibm.etools.mft.flow"; //$NON-NLS-1$

	private static MsgFlowToolingPlugin instance;

	private static ResourceBundle bundle ;

	public static final MsgFlowToolingPlugin getInstance()  {

		return instance;

	}
	
	/**
	 * @param descriptor org.eclipse.core.runtime.IPluginDescriptor
	 */
	public MsgFlowToolingPlugin() {

		super();

		// Each construction overwrites the static instance, so getInstance returns the latest one.
		instance = this;
		
		bundle = Platform.getResourceBundle(org.osgi.framework.FrameworkUtil.getBundle(getClass()));

	}

	/** The plug-in's logger (java.util.logging, named by the plug-in id). */
	public static java.util.logging.Logger getLogger() {
		return java.util.logging.Logger.getLogger(PLUGIN_ID);
	}

	public static String getString (String key) {
		try {
			// Even with no arguments, MessageFormat still applies pattern quoting, so a doubled
			// single quote comes back as one.
			return MessageFormat.format (bundle.getString (key), null);
		} catch (MissingResourceException x) {
			// A missing key is returned unchanged as the text.
			return key;
		}		
	}	
	
	public static String getString (String key, Object [] values) {
			
		try {
			// Values fill indexed placeholders, so "Flow {0}" with ["A"] yields "Flow A".
			return MessageFormat.format(bundle.getString (key), values);
		} catch (MissingResourceException x) {
			return key;
		}		
	}
}
