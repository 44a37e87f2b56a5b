package com.ibm.etools.systems.migration2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.rse.logging.Logger;
import org.eclipse.rse.logging.LoggerFactory;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator. The static instance is set only between start and stop, so getDefault returns
 * null outside that window.
 */
public class SystemMigrationPlugin extends Plugin {

	public static String copyright = "\ufffd Copyright IBM Corp 2008."; //$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.systems.migration"; //$NON-NLS-1$

	/**
	 * Plug-in descriptor
	 */
	private static SystemMigrationPlugin plugin;

	/**
	 * The logger, created the first time it is retrieved
	 */
	private Logger logger = null;
	
	/**
	 * Constructor for the Plugin
	 */
	public SystemMigrationPlugin() {
		super();
	}


	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is published only after the superclass has started.
		plugin = this;
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// The instance is cleared before the superclass stops, so callers stop seeing a plug-in
		// that is shutting down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the instance.
	 */
	public static SystemMigrationPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the logger for this plugin
	 */
	public Logger getLogger() {
		if (logger == null) {
			// The logger is created lazily on the first call. There is no synchronization, so two
			// threads that race here may each create one.
			logger = LoggerFactory.getLogger(this);
		}
		return logger;
	}

	/**
	 * Load the appropriate resource bundle based on the input string
	 * @param resourceName name of resource bundle
	 * @return ResourceBundle instance found
	 */
	public final ResourceBundle loadBundle(String resourceName)
	  {
	    // Returns null when the properties file is not found in the bundle or cannot be read. Both
	    // cases are logged.
	    ResourceBundle rsrcBundle = null;
	    
	    try 
	    {
	    	// ".properties" is appended, so callers pass the path relative to the bundle without
	    	// the extension.
	    	IPath propfile = new Path(resourceName + ".properties");
	    	URL propurl = FileLocator.find(getBundle(), propfile, null);
		    if (propurl != null) {
	    	   InputStream propstream = propurl.openStream();
	    	   rsrcBundle = new PropertyResourceBundle(propstream);
	    	   // The stream is not closed if the PropertyResourceBundle constructor throws.
	    	   propstream.close();
			} else
				getLogger().logError("SystemMigrationPlugin - try for resource bundle " + resourceName + " not successful!", null);      
	
	    }
	    catch (IOException exc)
	    { 
	    	getLogger().logError("SystemMigrationPlugin - try for resource bundle " + resourceName + " not successful!", exc);      
	    }
	    return rsrcBundle;
	  }

}
