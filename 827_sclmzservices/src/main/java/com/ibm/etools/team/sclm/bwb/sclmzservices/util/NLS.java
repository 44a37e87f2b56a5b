/*
 * Looks up message strings by key in two resource bundles, "NLS" and "plugin", each loaded on
 * first use and kept in a static field. Missing keys come back as the key wrapped in '!', and
 * getString marks other failures with "!!", so a lookup problem shows in the UI text instead of
 * throwing. The formatted variants fill MessageFormat placeholders.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class NLS {
	
	public static final String copyright = "Licensed Materials - Property of IBM " +
		"5724-T07" + "(C) Copyright IBM Corp. 2009 " + "All Rights Reserved. US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with IBM Corp.";
	private static final String BUNDLE_NAME = "NLS";
	private static final String PLUGIN_BUNDLE_NAME = "plugin";
	/**
	 * Null until getBundle loads it; if loading fails it stays null and the next call tries again.
	 */
	private static ResourceBundle RESOURCE_BUNDLE = null;
	private static ResourceBundle PLUGIN_RESOURCE_BUNDLE = null;
	
    public static String getString( String key )
    {
	try {
			return getBundle().getString( key );
		} catch ( MissingResourceException e )
		{
			// For example, a missing key "Common.noExtension" returns "!Common.noExtension!".
			return '!' + key + '!';
		}
		catch ( Exception e ) {
			e.printStackTrace();
			// Also reached when the bundle failed to load, since calling getString on the null
			// bundle throws.
			return "!!" + key + "!!";
		}
    }
	
	/**
	 * Returns the bundle string or an empty string if it is not provided in the bundle
	 * @return the bundle string, or an empty string
	 */
    public static String getTentativeString( String key )
    {
		try {
			
			return getBundle().getString( key );
			
		} catch ( MissingResourceException e )
		{
			return "";
		}
		catch ( Exception e ) {
			// Any failure, including an unloaded bundle, gives an empty string.
			return "";
		}
    }

    public static String getFormattedString( String key, Object arg )
    {
	String result = null;
	try
	{
	    	result = getBundle().getString( key );
	}
	catch ( MissingResourceException e )
	{
	    	// Only MissingResourceException is caught here; other exceptions reach the caller.
	    	return '!' + key + '!';
	}

	// A null arg returns the raw pattern, so a "{0}" in it stays as written.
	if ( arg == null )
	    	return result;
        else
	    	return MessageFormat.format( result, arg );
    }

    /**
     * Goes through MessageFormat: pattern "No extension for {0}" with "COBOL" gives "No extension
     * for COBOL".
     */
    public static String getString( String key, String arg )
    {
	return getFormattedString( key, arg );
    }

    public static String getFormattedString( String key, String[] args )
    {
	String result = null;
	try
	{
	    	result = getBundle().getString( key );
	}
	catch ( MissingResourceException e )
	{
	    	return '!' + key + '!';
	}

	// Each array element fills the placeholder with its index: {0} takes args[0], {1} takes
	// args[1].
	if ( args == null )
	    	return result;
        else
	    	return MessageFormat.format( result, args );
    }
    
    public static String getStringFromPluginBundle( String key )
    {
	try {
			return getPluginBundle().getString( key );
		} catch ( MissingResourceException e )
		{
			return '!' + key + '!';
		}
		catch ( Exception e ) {
			e.printStackTrace();
			return "!!" + key + "!!";
		}
    }
    
	private static ResourceBundle getBundle() 
	{
		if (RESOURCE_BUNDLE == null)
			try {
				RESOURCE_BUNDLE = ResourceBundle.getBundle( BUNDLE_NAME );
			} catch (Exception e) {
				e.printStackTrace();
			}
			return RESOURCE_BUNDLE;
	}
	
	private static ResourceBundle getPluginBundle() 
	{
		if (PLUGIN_RESOURCE_BUNDLE == null)
			try {
				PLUGIN_RESOURCE_BUNDLE = ResourceBundle.getBundle( PLUGIN_BUNDLE_NAME );
			} catch (Exception e) {
				e.printStackTrace();
			}
			return PLUGIN_RESOURCE_BUNDLE;
	}
    
}
