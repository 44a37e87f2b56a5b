package com.ibm.etools.mft.adapter.emd.ui;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in activator; the static instance is set on construction and cleared on stop, so static
 * helpers only work while the plug-in is active.
 */
public class EMDUIPlugin extends AbstractUIPlugin {
    /**
     * The plug-in ID, as defined in the manifest.mf.
     */
    public static final String PLUGIN_ID =  "com.ibm.etools.mft.adapter.emd.ui";
    
    // The shared instance
    private static EMDUIPlugin plugin;

    //Resource bundle.
    private ResourceBundle resourceBundle;

    /**
     * The constructor.
     */
    public EMDUIPlugin() {
        super();
        plugin = this;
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
        // Cleared before the superclass stop so getDefault() returns null once shutdown begins;
        // logError and getResourceString then throw a NullPointerException.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance.
     */
    public static EMDUIPlugin getDefault() {
        return plugin;
    }
    
    /** Logs the specified exception. */
    public static void logError(Throwable e, String message) {
        // The code slot is IStatus.OK, so severity alone marks the entry as an error; message may
        // be null.
        getDefault().getLog().log( new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, message,  e));
    }

    /** Logs the specified exception. */
    public static void logWarning(Throwable e, String message) {
        getDefault().getLog().log( new Status(IStatus.WARNING, PLUGIN_ID, IStatus.OK, message,  e));
    }

    /**
     * Returns the string from the plugin's resource bundle.
     * 
     * @return Translated string, or key with '!' around it if a missing resource
     *         in bundle.
     */
    public static String getResourceString(String key) {
        
        // A null bundle returns the key unchanged, while a missing key returns it wrapped, e.g.
        // "title" becomes "!title!".
        ResourceBundle bundle = getDefault().getResourceBundle();
        try {
            return (bundle != null) ? bundle.getString(key) : key;
        } catch (MissingResourceException e) {                              
            return '!' + key + '!';
        }

    }

    /*
     * Returns the plugin's resource bundle.
     */
    public ResourceBundle getResourceBundle() {
        try {
            // Loaded lazily once; after a failed lookup the field stays null, so the next call
            // tries again.
            if (resourceBundle == null) {
                resourceBundle = Platform.getResourceBundle(getBundle());
            }
        } catch (MissingResourceException x) {
            resourceBundle = null;
        }
        return resourceBundle;
    }

    /**
     * Returns an image descriptor for the image file at the given
     * plug-in relative path.
     *
     * @param path the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
    	try {
    		// The path is resolved against the bundle root, e.g. "icons/x.gif" under "/"; a
    		// malformed result yields null rather than an exception.
    		URL installURL = getDefault().getBundle().getEntry("/");
    		URL url = new URL(installURL, path);
    		return ImageDescriptor.createFromURL(url);
    	} catch (MalformedURLException e) {
    		return null;
    	}
    }
}
