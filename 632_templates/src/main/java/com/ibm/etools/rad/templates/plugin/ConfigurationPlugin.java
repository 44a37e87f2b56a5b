package com.ibm.etools.rad.templates.plugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class ConfigurationPlugin extends AbstractUIPlugin 
{
	public static final String copyright = "(c) Copyright Acme Tools 2002."; //$NON-NLS-1$
		
	private ResourceBundle _resourceBundle;

	/**
	 * Holds the first instance ever constructed; later instances never replace it, and it stays
	 * null until the platform builds one.
	 */
	private static ConfigurationPlugin _instance;
	
	
	/**
	 * Construct the template plugin
	 * @param descriptor
	 */
	public ConfigurationPlugin() 
	{
		super();
		
		// Only the first construction registers itself, so getInstance() keeps returning that
		// first instance.
		if (_instance == null)
			_instance = this;
	}

	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		try 
		{
			// A missing bundle leaves _resourceBundle null, and callers of getResourceBundle()
			// must allow for that.
			_resourceBundle = Platform.getResourceBundle(getBundle());
		} 
		catch (MissingResourceException e) 
		{
			_resourceBundle = null;
		}
	}

	/**
	 * Gets the single instance of this plugin
	 * @return ConfigurationPlugin
	 */
	public static ConfigurationPlugin getInstance() 
	{
		return _instance;
	}

	/**
	 * Gets the single instance of this plugin
	 * <p>
	 * aka getInstance
	 * @return ConfigurationPlugin
	 */
	public static ConfigurationPlugin getDefault() 
	{
		return _instance;
	}
	

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() 
	{
		return _resourceBundle;
	}
	
	
	/**
	 * records any given error messages in the error log the user can view conveniently
	 */
	public void logError(String error_message)
	{
		// The plugin's unique identifier is the status source, and the severity also serves as the
		// status code; no exception is attached.
		IStatus errorStatus = new Status(IStatus.ERROR, getBundle().getSymbolicName(), IStatus.ERROR, error_message, null);
		
		getLog().log(errorStatus);
	}
}
