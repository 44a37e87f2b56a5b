package com.ibm.etools.iseries.perspective.isv.sample2;

import com.ibm.etools.systems.logging.Logger;
import com.ibm.etools.systems.logging.LoggerFactory;

import java.net.URL;
import java.text.MessageFormat;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class ISeriesPerspectiveISVSamplesPlugin extends AbstractUIPlugin {
	
	//The shared instance.
	private static ISeriesPerspectiveISVSamplesPlugin inst;
	
	//Resource bundle.
	private PropertyResourceBundle resourceBundle;
  
	/**
	 * Public and static so other classes can log; it holds null until the plugin constructor has
	 * run.
	 */
	public static Logger out = null;
	
	/**
	 * Constructor
	 * @param descriptor The plugin descriptor
	 */
	public ISeriesPerspectiveISVSamplesPlugin() {
		
		super();
		// The shared instance is recorded before anything else so getDefault works even if later
		// setup fails.
		inst = this;
		
		out = LoggerFactory.getInst(this);
    	out.logInfo("loading: "+this.getClass());
    
		try {
		    URL pluginURL = org.osgi.framework.FrameworkUtil.getBundle(getClass()).getEntry("/");
		    String resourceBundleName = "sample2.properties";
		    // The bundle file is resolved relative to the plugin install location.
		    URL resourceBundleURL = new URL(pluginURL, resourceBundleName);
		    resourceBundle =  new PropertyResourceBundle(resourceBundleURL.openStream());
		}
		catch (Exception x) {
		    // On any load failure the bundle stays null, and getResourceString then falls back to
		    // returning the key.
		    resourceBundle = null;
		    out.logInfo("ISeriesPerspectiveISVSamplesPlugin - unable to log resourcebundle");
		}
  
	}  
	
	/**
	 * Retrieves the shared instance
	 */
	public static ISeriesPerspectiveISVSamplesPlugin getDefault() {
		return inst;
	}
	
	/**
	 * Retrieve resource string from the .properties file
	 * @param key The unique resource key
	 * @return The resource value
	 */
	public static String getResourceString(String key) {
		
	    // first try to get string from resourceBundle property file
	    try {
	        // A null bundle or a missing key throws here, and the catch turns that into the key
	        // fallback.
	        ResourceBundle bundle = ISeriesPerspectiveISVSamplesPlugin.getDefault().getResourceBundle();
	        return bundle.getString(key);
	    } 
	    catch (Exception e) {
	        // ignore and just return back the raw value
	    }
	    
		out.logWarning("could not get resource string: "+key);
		
		// Returning the key keeps callers working when no text is found, e.g. "x.y" comes back as
		// "x.y".
		return key;
	}
	
	/**
	 * Retrieve resource string from the .properties file
	 * @param key The unique resource key
	 * @param args The parameter arguments to format the string
	 * @return The String resource value
	 */		
	public static String getFormattedResourceString(String key, Object[] args) {
        // The fallback key is also run through MessageFormat, so any braces in it are treated as
        // placeholders.
        return MessageFormat.format(ISeriesPerspectiveISVSamplesPlugin.getResourceString(key), args);
    }   
	
	/**
	 * Returns the plugin's resource bundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Sets up the preference store with default values
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		store.setDefault("debug_level", 3);
		store.setDefault("log_location", "Log_To_StdOut");
	} 

	/**
	 * Cleans up the plugin on shutdown
	 */
	public void shutdown() throws CoreException {
		
		// The logger is freed only after the superclass shutdown, so it is still available during
		// that shutdown.
		super.shutdown();
		
		//Release the logger...
		LoggerFactory.freeInst(this);
	}

	/**
	 * Prepares the plugin on startup
	 */
	public void startup() throws CoreException {
		super.startup();	
	}
}
