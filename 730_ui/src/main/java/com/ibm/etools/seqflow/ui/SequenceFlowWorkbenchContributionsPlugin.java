package com.ibm.etools.seqflow.ui;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Main plugin class. Gives access to the shared instance, the plugin's
 * resource bundle and its icons.
 */
public class SequenceFlowWorkbenchContributionsPlugin extends AbstractUIPlugin {
	public static final String copyright = Copyright.COPYRIGHT;

    // The shared instance.
    private static SequenceFlowWorkbenchContributionsPlugin plugin;

    private ResourceBundle resourceBundle;

    /**
     * Construct a new instance of this class. The descriptor is passed on to
     * the superclass.
     */
    public SequenceFlowWorkbenchContributionsPlugin
	() {

	super();
	// The shared instance is set before the bundle lookup, so getDefault is usable even if that
	// lookup fails.
	plugin = this;

	try {
	    resourceBundle = Platform.getResourceBundle(getBundle());
	} catch (MissingResourceException ex) {
	    // A missing bundle is tolerated here; getResourceBundle retries the lookup later.
	    resourceBundle = null;
	}
    }

    /**
     * Get the shared plugin instance.
     */
    public static SequenceFlowWorkbenchContributionsPlugin getDefault() {
	return plugin;
    }

    /**
     * Convenience method to get resourcebundle string from plugin properties
     * file.
     * 
     * @param key the name of the resource
     * @return a string representation of the resource
     */
    public static String getResourceString(String key) {
	// Relies on getDefault being non-null, so this must not be called before the plugin is
	// constructed.
	ResourceBundle bundle =
	    SequenceFlowWorkbenchContributionsPlugin.getDefault().getResourceBundle();
	try {
	    // With no bundle, or no entry for the key, the key itself is returned as the text.
	    return (bundle != null) ? bundle.getString(key) : key;
	} catch (MissingResourceException e) {
	    return key;
	}
    }

    /**
     * Returns the plugin's ResourceBundle.
     */
    public ResourceBundle getResourceBundle() {
	if (this.resourceBundle == null) {
	    // Retries the lookup on each call while it is still null; a MissingResourceException from
	    // this retry is not caught here.
	    this.resourceBundle = Platform.getResourceBundle(this.getBundle());
	}
	return this.resourceBundle;
    }

    /**
     * Returns an image descriptor for the image file at the given path
     * relative to the plugin's icons folder.
     * 
     * @param path the path
     * @return the image descriptor
     */
    public ImageDescriptor getImageDescriptor(String path) {
	try {
	    URL installURL = getBundle().getEntry("/");
	    // The trailing slash matters: without it the relative path would replace "icons" instead
	    // of resolving inside it.
	    URL newURL = new URL(installURL, "icons/");
	    URL url = new URL(newURL, path);
	    return ImageDescriptor.createFromURL(url);
	} catch (MalformedURLException ex) {
	    // Returns a placeholder image instead of null, so callers can use the result directly.
	    return ImageDescriptor.getMissingImageDescriptor();
	}
    }
}
