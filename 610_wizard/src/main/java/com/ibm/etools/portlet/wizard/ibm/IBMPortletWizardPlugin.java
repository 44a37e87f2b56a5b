/*
 * Eclipse UI plug-in activator that stores the instance the platform creates in a static field.
 * Static helpers use it to reach the bundle and the image registry, to get a logger named by the
 * plug-in ID, and to find the install directory.
 */
package com.ibm.etools.portlet.wizard.ibm;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;

/**
 * The main plugin class of a Portlet project.
 * 
 */
public class IBMPortletWizardPlugin extends AbstractUIPlugin {
	private static IBMPortletWizardPlugin plugin;

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.wizard.ibm"; //$NON-NLS-1$

	/**
	 * Until the platform creates this instance, getDefault returns null.
	 */
	public IBMPortletWizardPlugin() {
		plugin = this;
	}

	/**
	 * @return the plugin
	 */
	public static IBMPortletWizardPlugin getDefault() {
		return plugin;
	}

	public static Logger getLogger() {
		return Logger.getLogger(PLUGIN_ID);
	}

	public static String getPluginInstallLocation() {
		Bundle bundle = getDefault().getBundle();

		if (bundle == null) {
			return null;
		}

		if (bundle != null) {
			URL url = bundle.getEntry("/"); //$NON-NLS-1$

			try {
				// Converts the bundle root entry into a local file URL. On IOException it prints
				// the trace and returns null.
				String installLocation = FileLocator.toFileURL(url).getFile();
				return installLocation;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/** The image at the given bundle-relative path, kept in the plug-in's image registry. */
	public static Image getImage(String path) {
		ImageRegistry registry = getDefault().getImageRegistry();
		// The descriptor is only created on the first request for a path; later calls reuse the
		// image cached in the registry.
		if (registry.get(path) == null)
			registry.put(path, imageDescriptorFromPlugin(PLUGIN_ID, path));
		return registry.get(path);
	}
}
