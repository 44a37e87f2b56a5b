package com.ibm.etools.mft.connector.ui.plugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class ConnectorUiPlugin extends AbstractUIPlugin 
{
	/**
	 * Interned so every reference shares one string instance.
	 */
	public static final String copyright = 
	   "Licensed Material - Property of IBM " + //$NON-NLS-1$
	   " 5724-I66 (C) Copyright IBM Corporation 2005, 2011 - All Rights Reserved. " + //$NON-NLS-1$
	   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	   "restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-1$

	//The shared instance.
	private static ConnectorUiPlugin plugin;

	//Resource bundle.
	private static ResourceBundle resourceBundle;
	
	/**
	 * The plugin unique identifier.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.mft.connector.ui";

	/**
	 * The constructor. Registers the shared instance and loads the
	 * messages resource bundle.
	 */
	public ConnectorUiPlugin() 
	{
		super();
		// The shared instance is set before the bundle load, so getPlugin works even if loading
		// the bundle fails.
		plugin = this;
		try 
		{
			// The bundle is static and shared, so a second instance keeps the bundle that is
			// already loaded.
			if (resourceBundle == null)
            {
				resourceBundle = ResourceBundle.getBundle(Constants.CONNECTOR_MESSAGES_BUNDLE);
            }
		}
		catch (MissingResourceException x) 
			{
			// A missing bundle leaves null here; getResourceBundle tries again on the next call.
			resourceBundle = null;
		}
	}

	/**
	 * Returns the shared instance.
	 */
	public static ConnectorUiPlugin getPlugin()
	{
		return plugin;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception 
	{
		super.start(context);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception 
	{
		super.stop(context);
	}
	
	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() 
	{
		// Loads lazily and tries again on each call while the bundle is still missing, so it may
		// return null.
		if (resourceBundle == null)
		{
			try 
			    {
					resourceBundle = ResourceBundle.getBundle(Constants.CONNECTOR_MESSAGES_BUNDLE);
			    }
			catch (MissingResourceException x) 
			    {
					resourceBundle = null;
			    }
		}
		
		return resourceBundle;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or '!key!' if not found. 
	 */
	public static String getString(String key) 
	{
		// Throws NullPointerException if called before the plugin has been constructed, because
		// getPlugin is still null.
		ResourceBundle bundle = ConnectorUiPlugin.getPlugin().getResourceBundle();
		try 
		{
			// A missing bundle or key gives "!key!", for example "!ERROR_TITLE!", so a missing
			// string shows in the UI instead of failing.
			return (bundle != null) ? bundle.getString(key) : '!' + key + '!';
		} 
		catch (MissingResourceException e) 
		{
			return '!' + key + '!';
		}
	}
	
    /**
     * Returns the string from plugin.properties with the given
     * key value, or '!key!' if the bundle or key is missing.
     */
    public static String getStringFromPluginProperties(String key)
    {
        try
        {
            Bundle bundle = Platform.getBundle(Constants.CONNECTOR_ID);
            
            // The "%" prefix makes Platform look the key up in the bundle's plugin.properties.
            return (bundle != null) ?  Platform.getResourceString(bundle, "%"+key) : '!' + key + '!';
        }
        catch (MissingResourceException e)
        {
            return '!' + key + '!';
        }
    }
	
    /**
     * Returns the string from the plugin's resource bundle formatted with 
     * the given argument. 
     */
    public static String getString(String key, Object arg) 
    {
        return getString(key, new Object[] {arg});
    }

    /**
     * Returns the string from the plugin's resource bundle formatted with 
     * the given arguments. 
     */
    public static String getString(String key, Object args[]) 
    {
        String pattern = getString(key);        
        // getString never returns null, so a missing key reaches MessageFormat as "!key!" and is
        // returned unchanged.
        if (pattern == null)
        {
            return null;
        }            
        // MessageFormat treats single quotes in the pattern as escapes, so a bundle text needs ''
        // to show one quote.
        return MessageFormat.format(pattern, args);
    }
	    
	/**
	 * Logs an error message.
	 */
	public static void logError(Throwable e, String message) 
	{
		// Logs under CONNECTOR_ID with code 0; this needs the shared plugin instance to exist.
		getPlugin().getLog().log(new Status(
				IStatus.ERROR,
				Constants.CONNECTOR_ID, 0, message, e));
	}
	
	/**
	 * Logs a warning message.
	 */
	public static void logWarning(Throwable e, String message) 
	{
		getPlugin().getLog().log(new Status(
				IStatus.WARNING,
				Constants.CONNECTOR_ID, 0, message, e));
	}
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * 'key' if there is no bundle, or '!key!' if the key is not found. 
	 */
	public static String getResourceString(String key) 
	{
		ResourceBundle bundle = ConnectorUiPlugin.getPlugin().getResourceBundle();
		try 
		{
			// Unlike getString, a missing bundle returns the bare key, and only a missing key
			// gives "!key!".
			return (bundle != null) ? bundle.getString(key) : key;
		} 
		catch (MissingResourceException e) 
		{
			return '!' + key + '!';
		}
	}

    /**
     * Get an image descriptor for a path relative to the plugin's root.
     * 
     * @param path
     *            the path to the image.
     * @return The image descriptor. Otherwise, <code>null</code>.
     */
    public static ImageDescriptor getImageDescriptor(String path)
    {
        URL base;
        try
        {
            // Image paths resolve against the plugin root, so "icons/a.gif" becomes
            // <root>/icons/a.gif.
            base = ConnectorUiPlugin.getPlugin().getBundle().getEntry("/");
            URL url = new URL(base, path);
            return ImageDescriptor.createFromURL(url);
        }
        catch (MalformedURLException ex)
        {
            return null;
        }         
    }	
}
