package com.ibm.etools.lmc.server.core.internal;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class LMCServerPlugin implements BundleActivator 
{

	private static BundleContext context;
	public static final String PLUGIN_ID = "com.ibm.etools.lmc.server.core"; //$NON-NLS-1$
	private static ResourceBundle resourceStrs=null;
	
	static BundleContext getContext() 
	{
		return context;
	}

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext bundleContext) throws Exception 
	{
		// getBundle, getStateLocation and the resource strings rely on this, so they are only
		// usable between start and stop.
		context = bundleContext;
		// initialise the global string table
		resourceStrs = Platform.getResourceBundle(getBundle());
	}
	
    public static String getStateLocation() {
    	return Platform.getStateLocation(context.getBundle()).toString();
    }

	/*
	 * (non-Javadoc)
	 * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext bundleContext) throws Exception 
	{
		// After stop, getBundle and getStateLocation throw NullPointerException; the resource
		// bundle itself is kept.
		context = null;
	}

	public static Bundle getBundle()
	{
		return LMCServerPlugin.getContext().getBundle();
	}

	public static String getResourceStr ( String curKey )
	{
		// Falls back to the key itself when there is no bundle, the key is null, or the key is not
		// found.
		String valueStr = curKey; 
		
		if (( getResourceStrs() != null ) && ( curKey != null ) )
		{
			try
			{
				valueStr = getResourceStrs().getString(curKey);
			}
			catch (MissingResourceException e)
			{
				// Ignore if not found or no language special resource files, use default
			}
		}
		
		return valueStr;

	}  // getResourceStr
	public static ResourceBundle getResourceStrs() {
		return resourceStrs;
	}


}
