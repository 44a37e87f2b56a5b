package com.ibm.etools.logging.ui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class LoggingUIPlugin extends AbstractUIPlugin 
{
	private static LoggingUIPlugin inst;
	private ResourceBundle resourceBundle = null;
	   

	public LoggingUIPlugin()
	{
		super();
		// The most recent instance becomes the shared one returned by getDefault.
		inst = this;		
	}

	public static LoggingUIPlugin getDefault() 
	{
		// If the platform has not created the plugin yet, a bare instance is made so callers never
		// get null, though its getBundle may not be set.
		if (inst == null) new LoggingUIPlugin();		
		return inst;
	}
	
    public static String getPluginId() {
    	// Trimmed so help context ids built from it carry no stray spaces.
    	return getDefault().getBundle().getSymbolicName().trim();
    }	
	
	/**
	 * Returns the image descriptor for the given icon file name.
	 */
	public static ImageDescriptor getImageDescriptor(String name) 
	{
		return LoggingUIImages.getImageDescriptor(name);
	}

	/**
	 * Returns the plugin's resource bundle. Initializes it if needed.
	 *
	 * @return plugin resource bundle
	 */
	public ResourceBundle getResourceBundle() 
	{
		// A failed load leaves the field null, so the next call tries again.
		if (resourceBundle == null)
			try {
				resourceBundle = Platform.getResourceBundle(this.getBundle());
			} catch (MissingResourceException x) {
			}
		return resourceBundle;
	}

	/**
	 * Returns value from the plugin's resource bundle for the specified key,
	 * or the key itself if the key is not found or the resource bundle
	 * cannot be initialized.
	 *
	 * @param key java.lang.String
	 * @return value for the specified key
	 */
	public static String getResourceString(String key) 
	{
		try 
		{
			ResourceBundle bundle = getDefault().getResourceBundle();
			// Falls back to the key itself, so callers always receive a non-null string.
			if (bundle == null) return key;
			return bundle.getString(key);
		} 
		catch (MissingResourceException e) 
		{
			return key;
		}
	}

    /** 
	 * @see AbstractUIPlugin#stop(BundleContext)
     */ 
    @Override
    public void stop(BundleContext context) throws Exception
	{
		super.stop(context);
		// Images are released after the superclass stops, and preferences are saved last.
		LoggingUIImages.shutdown();
		savePluginPreferences();
	}
	
	/** 
	 * @see AbstractUIPlugin#start(BundleContext)
     */ 
    @Override
    public void start(BundleContext context) throws Exception
	{
		super.start(context);
	}
}
