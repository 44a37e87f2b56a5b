/*
 * Eclipse UI plugin activator for this bundle, tracking the running instance in a static field
 * that is set in the constructor and cleared in stop. It also serves image descriptors from the
 * bundle and lazily builds a preference store over the default scope.
 */
package com.ibm.etools.wdz.devtools;

import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class DevToolsPlugin extends AbstractUIPlugin 
{			
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, " + //$NON-NLS-1$
		"5724-T07, Copyright IBM Corp. 2007, 2009 All rights reserved.  US Government Users Restricted Rights -" +  //$NON-NLS-1$
		" Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
		
	public static final String PLUGIN_ID = "com.ibm.etools.wdz.devtools"; //$NON-NLS-1$
	
	//The shared instance.
	private static DevToolsPlugin plugin;
	
	/**
	 * The constructor.
	 */
	public DevToolsPlugin() {
		super();
		// The shared instance is published as soon as the framework constructs the activator,
		// before start runs.
		plugin = this;		
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stop, so getDefault returns null once the plugin is
		// stopped.
		plugin = null;
		super.stop(context);		
	}

	/**
	 * Static accessor for this plugin
	 */
	public static DevToolsPlugin getDefault() {
		return plugin;
	}

	public static ImageDescriptor getImageDescriptor(String key){
		// The key is a path resolved against this bundle's id, so images must live inside this
		// plugin.
		return imageDescriptorFromPlugin(PLUGIN_ID, key);
	}
	
	public static String getPluginId() 
	{
		// Dereferences getDefault, so calling this while the plugin is not active throws a
		// NullPointerException.
		return getDefault().getBundle().getSymbolicName();
	}
	
	private ScopedPreferenceStore preferenceStore;	
	public IPreferenceStore getDefaultPreferenceStore() {
		// Created on first use and then reused. The store is bound to the default scope under this
		// bundle's symbolic name, so it is separate from the store inherited from
		// AbstractUIPlugin.
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(new DefaultScope(), getBundle().getSymbolicName());
		}			
		return preferenceStore;
	}
}
