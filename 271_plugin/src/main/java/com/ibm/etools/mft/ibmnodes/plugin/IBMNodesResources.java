package com.ibm.etools.mft.ibmnodes.plugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

public class IBMNodesResources {
    
    public final static String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public static final String PLUGIN_ID = "com.ibm.etools.mft.ibmnodes"; //$NON-NLS-1$

	/**
	 * Loaded once when the class initializes, from this plug-in's resource bundle.
	 */
	private static ResourceBundle bundle = Platform.getResourceBundle(Platform.getBundle(PLUGIN_ID));

	public static String getString(String key) {
	    try {
	        // Passing null args still runs the text through MessageFormat, so doubled quotes ('')
	        // collapse to one and '{n}' placeholders stay literal; keeps escaping the same as the
	        // argument form.
	        return MessageFormat.format(bundle.getString(key), null);
	    } catch (MissingResourceException e) {
	        // A missing key returns the key itself rather than failing, so callers always get a
	        // non-null string.
	        return key;
	    }
	}
	
	public static String getString(String key, Object[] args) {
	    try {
	        return MessageFormat.format(bundle.getString(key), args);
	    } catch (MissingResourceException e) {
	        return key;
	    }
	} 

}
