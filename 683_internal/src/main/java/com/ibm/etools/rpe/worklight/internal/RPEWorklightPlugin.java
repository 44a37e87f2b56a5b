/*
 * Eclipse UI plugin activator that keeps the instance the platform constructs, so getDefault can
 * return it, and loads image descriptors from the bundle with this ID.
 */
package com.ibm.etools.rpe.worklight.internal;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RPEWorklightPlugin extends AbstractUIPlugin {
	
	public static final String PLUGIN_ID = "com.ibm.etools.rpe.phonegap";
	
	private static RPEWorklightPlugin instance = null;
	
	public RPEWorklightPlugin() {
		super();
		instance = this;
	}
	
	public static RPEWorklightPlugin getDefault() {
		// Null until the platform has constructed the plugin.
		return instance;
	}
	
	public static ImageDescriptor getImageDescriptor(String path) {
	    return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
}
