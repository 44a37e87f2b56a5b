/*
 * Plugin activator that keeps the last constructed instance in a static field, so static helpers
 * can reach its resource bundle, its log and its bundle id. Both getResourceString and log depend
 * on the constructor having set that instance.
 */
package com.ibm.etools.portlet.cheatsheet;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class CheatSheetPlugin extends AbstractUIPlugin {

    //The shared instance.
    private static CheatSheetPlugin plugin;
    private static String pluginId;

    //Resource bundle.
    private ResourceBundle resourceBundle;

    /**
     * The constructor.
     */
    public CheatSheetPlugin() {
        super();
        plugin = this;
        try {
            // A missing bundle leaves the field null, and getResourceString then returns each key
            // unchanged.
            resourceBundle = ResourceBundle.getBundle("Cheatsheet");
        } catch (MissingResourceException x) {
            resourceBundle = null;
        }

    }

    /**
     * Returns the shared instance.
     */
    public static CheatSheetPlugin getDefault() {
        return plugin;
    }

    public static String getResourceString(String key) {
        ResourceBundle bundle = getDefault().getResourceBundle();
        try {
            // Falls back to the key itself: with no bundle, or when key "greeting" is absent, the
            // result is "greeting".
            return (bundle != null) ? bundle.getString(key) : key;
        } catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returns the plugin's resource bundle,
     */
    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    public static void log(String errorMessage, Exception exception) {
        // Logging is silently skipped until the plugin instance exists.
        if (plugin != null) {
            IStatus status =
                new Status(
                    IStatus.ERROR,
                    CheatSheetPlugin.getPluginId(),
                    IStatus.ERROR,
                    errorMessage,
                    exception);
            plugin.getLog().log(status);
        }
    }

    public static String getPluginId() {
        // Read once from the bundle's symbolic name and cached; the plugin instance must already
        // be set.
        if (pluginId == null) {
            pluginId = plugin.getBundle().getSymbolicName();
        }
        return pluginId;
    }
}
