package com.ibm.etools.portlet.credentialvault;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class CredentialvaultPlugin extends AbstractUIPlugin {

	//The shared instance.
	private static CredentialvaultPlugin plugin;
	
	// Plugin Id
	public static String PLUGIN_ID = "com.ibm.etools.portlet.credentialvault"; //$NON-NLS-1$

	/**
	 * Returns the Logger for the plugin
	 */
	public static Logger getLogger(){
		// The logger is looked up by the plugin id on each call, so callers share one named logger
		// rather than one held by this class.
		return Logger.getLogger(PLUGIN_ID);
	}

	/**
	 * The constructor.
	 */
	public CredentialvaultPlugin() {
		super();
		// The shared instance is set here and cleared in stop, so getDefault returns null before
		// construction and after the plugin stops.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// Clearing after super.stop leaves the instance reachable during the superclass shutdown.
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static CredentialvaultPlugin getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.portlet.credentialvault", path); //$NON-NLS-1$
	}
	
	/**
	 * Resolves a jar bundled in the plugin to a local file path, picking the JSR or the legacy jar
	 * by the flag.
	 */
	public static String getSecretManagerJarFile(boolean isJSRPortlet) throws IOException {
	    // Requires the plugin to be started; after stop getDefault returns null and this line
	    // throws.
	    Bundle bundle = CredentialvaultPlugin.getDefault().getBundle();
	    URL entry = null;
	    
	    if (isJSRPortlet)
	        entry = bundle.getEntry(ICVConstants.MANAGER_JAR_SOURCE_PATH_JSR);
	    else
	        entry = bundle.getEntry(ICVConstants.MANAGER_JAR_SOURCE_PATH_LEGACY);

	    // toFileURL extracts the entry to disk if the bundle is packed, so the returned path can
	    // be used as a plain file.
	    return FileLocator.toFileURL(entry).getPath();
	    		
	}
}
