package com.ibm.etools.model2.faces.wizards;

import com.ibm.etools.model2.faces.Logger;
import com.ibm.etools.model2.faces.nls.ResourceHandler;

import java.util.MissingResourceException;

/**
 * Resource lookup for the wizards that falls back to the
 * base model2 resource bundle when the Faces bundle lacks a key.
 */

public class WizardResourceHandler extends ResourceHandler {

	public final static String copyright = 
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2000,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected static final String FQNAME = "com.ibm.etools.model2.faces.wizards.WizardResourceHandler";
	
	protected static final String ERROR_MARKER = "!";

	/**
	 * Answer the localized message identified by the key.
	 * If the key is found in neither the Faces nor the base
	 * bundle, the key wrapped in error markers is answered.
	 */
	public static String getString(String key) {
		// Starts as the marked key, for example "!some.key!", and stays so only when neither
		// bundle has the key.
		String value = ERROR_MARKER + key + ERROR_MARKER;
		try {
			value = ResourceHandler.getString(key);
		}
		catch (MissingResourceException e) {
		    // Ensure base plugin strings
		    try {
		        // Looks in the base model2 bundle only after the Faces bundle misses the key.
		        value = getStringFromBase(key);
		    }
		    catch (MissingResourceException e1) {
		        // The miss is traced, not thrown, so callers always get a string.
		        Logger.trace(": could not find string for key=\"" + key + "\"");
		    }
		}
		return value;
	}


    /**
     * Answer the localized message identified by the 
     * <i>key</i> from the base model2 plugin resource bundle.
     * If the key is not found, method throws a runtime exception. 
     */
    public static String getStringFromBase(String key) {
        // Unlike getString, this throws MissingResourceException to the caller when the key is
        // absent.
        // The base bundle is now NLS-based (no getString); its properties are read directly.
        return java.util.ResourceBundle.getBundle("com.ibm.etools.model2.base.nls.model2", java.util.Locale.getDefault(), //$NON-NLS-1$
            com.ibm.etools.model2.base.nls.ResourceHandler.class.getClassLoader()).getString(key);
    }
    
}
