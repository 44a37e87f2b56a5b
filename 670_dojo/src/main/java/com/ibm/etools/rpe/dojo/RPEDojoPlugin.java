package com.ibm.etools.rpe.dojo;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RPEDojoPlugin extends AbstractUIPlugin {
	/**
	 * The plug-in ID.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.rpe.dojo"; //$NON-NLS-1$

	// The shared instance
	private static RPEDojoPlugin instance = null;
	
	/**
	 * The constructor.
	 */
	public RPEDojoPlugin() {
		// The platform creates this once per activation; getDefault relies on this assignment, so
		// it stays null until construction.
		instance = this;
	}

	/**
	 * Return the default plugin instance.
	 * 
	 * @return <code>RPEDojoPlugin</code> the default instance, can return
	 *         <code>null</code> if the plugin was not activated yet.
	 */
	public static RPEDojoPlugin getDefault() {
		return instance;
	}

	/**
	 * Return image descriptor for the given path, assuming it resides in this
	 * plugin.
	 * 
	 * @param path the path of the image relative to the plugin root
	 * @return ImageDescriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// Resolves the path against this plug-in's bundle, so paths must be relative to its root,
		// such as the RPEDojoPluginImages constants.
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
