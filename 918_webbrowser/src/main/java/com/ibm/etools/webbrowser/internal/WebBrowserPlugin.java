package com.ibm.etools.webbrowser.internal;

import java.text.MessageFormat;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This is the plugin for the Web Browser.
 */
public class WebBrowserPlugin extends AbstractUIPlugin {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";	//$NON-NLS-1$

	public static final String PLUGIN_ID = "com.ibm.etools.webbrowser";	//$NON-NLS-1$
	private static WebBrowserPlugin singleton;

	/**
	 * Create the WebBrowserPlugin.
	 */
	public WebBrowserPlugin() {
		super();
		// Set on construction. getInstance returns null until the runtime creates the plug-in, and
		// every static helper here depends on it.
		singleton = this;
	}

	/**
	 * Returns the singleton instance.
	 */
	public static WebBrowserPlugin getInstance() {
		return singleton;
	}

	/**
	 * Gets a string for a given key in the properties file.
	 */
	public static String getResource(String key) {
		try {
			return Platform.getResourceString(getInstance().getBundle(), key);
		} catch (Exception e) {
			// Any failure, including no instance yet, yields the key itself, so callers always get
			// some text.
			return key;
		}
	}

	/**
	 * Gets a formatted string with one substitution parameter.
	 */
	public static String getResource(String key, String p0) {
		return getResource(key, new String[] { p0 });
	}

	/**
	 * Gets a formatted string.
	 */
	public static String getResource(String key, Object[] parameters) {
		try {
			// Fills {n} placeholders, e.g. pattern "Open {0}" with "a.html" gives "Open a.html". A
			// bad pattern returns the raw key.
			return MessageFormat.format(getResource(key), parameters);
		} catch (Exception e) {
			return key;
		}
	}

	/**
	 * Initializes the default values of this plugin's preferences in the preference store.
	 */
	protected void initializeDefaultPreferences(IPreferenceStore store) {
		// Superclass defaults first, then this plug-in's own.
		super.initializeDefaultPreferences(store);
		WebBrowserPreference.initializeDefaultPreferences(store);
	}

	/**
	 * Log a status.
	 */
	public static void log(IStatus status) {
		getInstance().getLog().log(status);
	}

	/**
	 * @see AbstractUIPlugin#shutdown()
	 */
	public void shutdown() throws CoreException {
		Trace.trace("----->----- Web Browser plugin shutdown ----->-----"); //$NON-NLS-1$
		super.shutdown();
		Trace.trace("-----<----- Web Browser plugin shutdown complete -----<-----"); //$NON-NLS-1$		
	}

	/**
	 * @see AbstractUIPlugin#startup()
	 */
	public void startup() throws CoreException {
		Trace.trace("----->----- Web Browser plugin startup ----->-----"); //$NON-NLS-1$
		super.startup();

		// Records the plug-in id and version at CONFIG level once the superclass startup has
		// succeeded.
		Trace.trace(Trace.CONFIG, getBundle().getSymbolicName() + " - " + getBundle().getVersion()); //$NON-NLS-1$

		Trace.trace("-----<----- Web Browser plugin startup complete -----<-----"); //$NON-NLS-1$

	}
}
