/*
 * Eclipse UI plug-in activator: the constructor stores the instance the platform creates so
 * getDefault can return it statically, and getImageDescriptor loads images from this plug-in's
 * bundle by relative path.
 */
package com.ibm.etools.rpe.phonegap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RPEPhoneGapPlugin extends AbstractUIPlugin {
	/**
	 * Unique identification for the plug-in.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.rpe.phonegap";

	private static RPEPhoneGapPlugin instance = null;

	public RPEPhoneGapPlugin() {
		super();
		instance = this;
	}

	public static RPEPhoneGapPlugin getDefault() {
		// Returns null until the constructor has run.
		return instance;
	}

	public static ImageDescriptor getImageDescriptor(final String relPath) {
		return imageDescriptorFromPlugin(PLUGIN_ID, relPath);
	}
}
