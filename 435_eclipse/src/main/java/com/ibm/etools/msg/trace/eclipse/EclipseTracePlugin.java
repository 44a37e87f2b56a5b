package com.ibm.etools.msg.trace.eclipse;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * This is the main class for the Trace plugin
 */
public class EclipseTracePlugin extends Plugin {

    /** This is an internal string for copyright information. */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private static EclipseTracePlugin instance;

    private static final String PLUGIN_ID = "com.ibm.etools.msg.trace.eclipse.EclipsePluginResources";

    /**
     * Returns the singleton instance of this plugin.
     */
    public static EclipseTracePlugin getDefault() {

        // Null until the platform constructs this plugin, because only the constructor sets the
        // field.
        return instance;
    }

    /**
     * This is a static call to get the resource string of the specified key from the default
     * resource bundle. If the key does not exist in the resource bundle, the key is returned.
     * 
     * @param aKey The key for which to return the resource.
     */
    public static String getResourceString(String aKey) {

        // Fails with a NullPointerException if called before the plugin instance exists.
        ResourceBundle resourceBundle = EclipseTracePlugin.getDefault().getResourceBundle();
        if (resourceBundle == null) {
            return aKey;
        }
        try {
            // A missing key falls back to the key itself, so callers always get a non-null string
            // to show.
            return resourceBundle.getString(aKey);
        } catch (MissingResourceException mre) {
            return aKey;
        }

    }

    /**
     * Returns the workspace instance.
     */
    public static IWorkspace getWorkspace() {

        return ResourcesPlugin.getWorkspace();
    }

    private ResourceBundle fResourceBundle = null;

    /**
     * Create an instance of this plugin.
     */
    public EclipseTracePlugin() {

        super();
        // Publishes this object as the shared instance; a second construction replaces the first.
        instance = this;
    }

    /**
     * Returns the resource bundle for this plugin or null if the resource
     * bundle cannot be loaded.
     * 
     * @return the plugin's resource bundle.
     */
    public ResourceBundle getResourceBundle() {

        // Loads lazily. A failed load leaves the field null, so the next call tries again instead
        // of caching the failure.
        if (fResourceBundle == null) {
            try {
                // Must run after the plugin is started, since it reads the plugin's own bundle.
                fResourceBundle = Platform.getResourceBundle(getBundle());
            } catch (MissingResourceException mre) {
                fResourceBundle = null;
            }
        }
        return fResourceBundle;
    }

}
