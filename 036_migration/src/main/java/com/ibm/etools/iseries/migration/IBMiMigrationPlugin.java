/*
 * Bundle activator for the migration plugin. start stores the running instance in a static field
 * that getDefault returns, and stop clears it, so getDefault gives null outside the started
 * lifecycle. loadBundle looks up "<name>.properties" in this bundle with FileLocator and reads it
 * into a PropertyResourceBundle.
 */
package com.ibm.etools.iseries.migration;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.osgi.framework.BundleContext;

public class IBMiMigrationPlugin extends SystemBasePlugin {
	
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.migration";
	private static IBMiMigrationPlugin plugin;
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is published only after the superclass has finished starting.
		plugin = this;
	}
	
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so callers during shutdown see null.
		plugin = null;
		super.stop(context);
	}
	
	public static IBMiMigrationPlugin getDefault() {
		return plugin;
	}

	protected void initializeImageRegistry() {
		
	}
	
	/**
	 * Loads a properties resource bundle from this plugin; returns null if it cannot be loaded.
	 */
	public final ResourceBundle loadBundle(String resourceBundleName) {
	    ResourceBundle rb = null;
		try {
	        // For example, "a/b/Msgs" becomes "a/b/Msgs.properties", resolved against the bundle
	        // root.
	        IPath path = new Path(resourceBundleName + ".properties");
	        
	    	URL url = FileLocator.find(getBundle(), path, null);
	        
	        if (url != null) {
	          InputStream in = url.openStream();
	          rb = new PropertyResourceBundle(in);
	          in.close();
	        }
	        else {
	        	// A missing file is logged without an exception and still returns null.
	        	logError("IBMiMigrationPlugin - try for resource bundle " + resourceBundleName + " not successful!", null); //$NON-NLS-1$ //$NON-NLS-2$
	        }
		}
		catch (IOException e) {
	    	logError("IBMiMigrationPlugin - try for resource bundle " + resourceBundleName + " not successful!", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Null when the file is absent or reading it throws IOException.
		return rb;
	}
}
