package com.ibm.etools.logging.adapter;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class which provides access to other services
 *
 */
public class AdapterPlugin extends Plugin
{

    // -----------
    // Public methods
    // -----------

    /**
     * Constructor
     */
    public AdapterPlugin()
    {
        super();
        // The constructor publishes the shared instance, so getDefault returns null until the
        // framework has created this plugin.
        plugin = this;

        try
        {
            resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
        }
        catch (MissingResourceException ex)
        {
            // A missing bundle is not fatal: getResourceString then hands back every key
            // unchanged.
            resourceBundle = null;
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
    }

    /* (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception
    {
        super.stop(context);
    }

    /**
     * Returns the default instance.
     * @return AdapterPlugin
     */
    public static AdapterPlugin getDefault()
    {
        return plugin;
    }

    /**
     * Returns a translated string for given plugin key
     * @param key - the key for the translated string
     * @return the translated message
     */
    public static String getResourceString(String key)
    {
        try
        {
            // Any failure here yields the key itself, whether the bundle is missing, the key is
            // unknown or no instance exists yet. A caller passing a non-null key therefore always
            // gets a non-null string.
            ResourceBundle bundle = AdapterPlugin.getDefault().getResourceBundle();
            return (bundle != null) ? bundle.getString(key) : key;
        }
        catch (MissingResourceException ex)
        {
            return key;
        }
        catch (Exception ex)
        {
            return key;
        }
    }

    /**
     * Gets the resource bundle associated with this plug-in
     * @return ResourceBundle
     */
    public ResourceBundle getResourceBundle()
    {
        return resourceBundle;
    }

    // -----------
    // Private constants
    // -----------

    /**
     * Name of the resource bundle
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.logging.adapter.plugin";

    // -----------
    // Private data members
    // -----------

    /**
     * The shared plugin instance
     */
    private static AdapterPlugin plugin = null;

    /**
     * Resource bundle associated with this plug-in
     */
    private ResourceBundle resourceBundle;
}
