package com.ibm.etools.systems.pushtoclient.preferences;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plugin class for com.ibm.etools.systems.pushtoclient.preferences.
 * This creates a singleton object and to retrieve the plugin instance
 * use the static getDefault() method
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.ibm.etools.systems.pushtoclient.preferences";
	
	// The shared instance of the plugin
	private static Activator plugin;

	
	
	/**
	 * Called when the plugin is started and runs as long as the plugin
	 * is active.
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		
        super.start(context);
		plugin = this;
		
		// The preference cache folders are prepared by a job scheduled here, so they may not exist
		// yet when the first change events arrive.
		InitialPreferences prefs = InitialPreferences.getInstance();
        prefs.initialize();
        
        // Listeners are attached after the cache job is scheduled; change events look up the
        // changed folder lazily through InitialPreferences.
        EclipsePreferenceListener l = EclipsePreferenceListener.getInstance();
        l.initialize();
	}

	/**
	 * Called when the plugin is shut down.  
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		
		// This method is called upon plug-in deactivation

		// Release the shared instance
		plugin = null;

		super.stop(context);
		
		// Deferred preferences are copied into the configuration area after the plugin has
		// stopped, and only when the deferred folder was resolved during this session.
		InitialPreferences prefs = InitialPreferences.getInstance();
		prefs.applyDeferredPreferences();
		
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
}
