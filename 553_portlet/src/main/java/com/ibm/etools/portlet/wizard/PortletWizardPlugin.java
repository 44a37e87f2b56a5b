package com.ibm.etools.portlet.wizard;

import com.ibm.etools.portlet.wizard.internal.ext.PortletCreationExtensionRegistryReader;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class PortletWizardPlugin extends AbstractUIPlugin {
	//The shared instance.
	private static PortletWizardPlugin plugin;
	public static String PLUGIN_ID =  "com.ibm.etools.portlet.wizard"; //$NON-NLS-1$

	/**
	 * The constructor
	 */
	public PortletWizardPlugin() {
		// The shared instance is set on construction, so getDefault returns null until the
		// platform has created the plug-in.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static PortletWizardPlugin getDefault() {
		return plugin;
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
		// Default settings are stored before super.stop, while the bundle is still active.
		PortletCreationExtensionRegistryReader.storeDefaultSettings();
		super.stop(context);
	}

	/*
	 * Convenience method to create an image descriptor within this plug-in.
	 */
	public static ImageDescriptor getImageDescriptor(String imageFilePath) {
		try {
			// Resolves the path against the bundle root; a malformed path gives null rather than
			// an exception.
			return ImageDescriptor.createFromURL(new URL(plugin.getBundle().getEntry("/"), imageFilePath)); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			return null;
		}
	}
	
	/**
	 * Returns the static log file to use in testcases as well as from outside of the plugin.
	 * 
	 * @return Logger instance.
	 */
	public static Logger getLogger() {
		// Looks the logger up by plug-in id on every call instead of holding it in a field.
		return Logger.getLogger(PLUGIN_ID);	
	}
	
}
