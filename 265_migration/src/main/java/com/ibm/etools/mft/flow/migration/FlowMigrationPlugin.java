package com.ibm.etools.mft.flow.migration;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;

public class FlowMigrationPlugin extends MFTAbstractUIPlugin  {

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	

    public static final String PLUGIN_ID = "com.ibm.etools.mft.flow.migration"; //$NON-NLS-1$  
    
    private static FlowMigrationPlugin instance;
    
   
	public FlowMigrationPlugin() {
		super();
		// Sets the static singleton that getInstance returns. It stays null until the platform
		// constructs the plugin.
		instance = this;
		
		//force the loading of the resource bundle
		bundle = Platform.getResourceBundle(getBundle());
	}
	
    /**
	 * Gets the Singleton instance of the FlowMigrationPlugin
	 * 
	 * @return the FlowMigrationPlugin instance
	 */
	public final static FlowMigrationPlugin getInstance(){
		return instance;
	}

	/**
	 * Cached resource bundle for FlowMigrationPlugin
	 */	
	private static ResourceBundle bundle;
	    
	    /**
	     * @param key
	     * @return the localized string
	     */
	    public static String getString(String key) {
	        String ret;
	        try {
	            ret = bundle.getString(key);
	            // Passing the text through MessageFormat even without inserts keeps quoting and
	            // escape handling the same as in the overload below.
	            ret = MessageFormat.format(ret, null);
	        } catch (MissingResourceException e) {
	            // A missing key falls back to the key text itself, so callers never see a
	            // MissingResourceException from this method.
	            ret = key; 
	        }
	        return ret;
	    }
	
	    /**
	     * @param key
	     * @param inserts
	     * @return the localized string
	     */
	    public static String getString(String key, Object[] inserts) {
	        String ret;
	        try {
	            ret = bundle.getString(key);
	            ret = MessageFormat.format(ret, inserts);
	        } catch (MissingResourceException e) {
	            ret = key; 
	        }
	        return ret;
	    }
	    
	}
