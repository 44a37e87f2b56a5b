/*
 * Eclipse plug-in activator that holds the single shared instance, exposes the plug-in ID, looks
 * up localized strings and writes errors and info to the plug-in log. The static accessors all go
 * through getDefault, so they work whether or not the platform has created the instance yet.
 */
package com.ibm.etools.logging.adapter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

public class AdapterPlugin extends  Plugin  {

    /**
     * Set by the constructor, so the instance the platform creates becomes the one getDefault
     * returns.
     */
    private static AdapterPlugin plugin = null;
    
    /** Resource bundle. */		
    private ResourceBundle resourceBundle;
    
    public static final String PLUGIN_ID = "com.ibm.etools.logging.adapter";

    public AdapterPlugin() {
    	super();
        plugin = this;
    }
    
    /**
     * Returns the plug-in's ID
     */
    public static String  getID() {
        return PLUGIN_ID;
    }
    
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        
    }
    
    public void stop(BundleContext context) throws Exception
    {
        super.stop(context);    
    }
    
    /**
     * Creates an instance on demand only if none has been constructed yet; otherwise returns the
     * registered one.
     */
    public static AdapterPlugin getDefault() {
    	if (plugin == null){
    		plugin = new AdapterPlugin();
    	}
    	return plugin;
    }
    
    /**
     * Falls back to the key itself when there is no bundle or the lookup throws, so a missing key
     * "X" comes back as "X" instead of failing.
     */
    public static String getResourceString(String key) {
		try {
			ResourceBundle bundle= getDefault().getResourceBundle();
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		} catch (Exception ex) {
			return key;
		}
	}
	
    /**
     * Caches the bundle after the first successful load; if loading fails, the field stays null
     * and the load is tried again on the next call.
     */
    public ResourceBundle getResourceBundle() {
		if (resourceBundle == null) {
			try {
				resourceBundle = Platform.getResourceBundle(getDefault().getBundle());
				}
			catch (MissingResourceException x) {
				resourceBundle = null;
				}
			}
		return resourceBundle;
		}
    
    /**
     * Logs at ERROR severity with code 0, using the throwable's toString as the message and
     * attaching the throwable for its stack trace.
     */
    public static void logError(Throwable e)
	{
		Status status = new Status(IStatus.ERROR,
							getID(),
							0,
							e.toString(),
							e);
		getDefault().getLog().log(status);
	}
    
	/**
	 * Wraps the text in a Throwable, so the logged message reads "java.lang.Throwable: " followed
	 * by the text.
	 */
	public static void logError(String msg){
		  logError(new Throwable(msg));
	}
	
	public static void logInfo(String msg){
		Status status = new Status(IStatus.INFO, getID(), 0, msg, null);
		getDefault().getLog().log(status);
	}
}
