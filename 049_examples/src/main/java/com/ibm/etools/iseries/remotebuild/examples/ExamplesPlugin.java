package com.ibm.etools.iseries.remotebuild.examples;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Integrated builder support plugin (singleton).
 */
public class ExamplesPlugin 
    extends AbstractUIPlugin
{
    /** Copyright */
    public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Set by the constructor. getDefault returns null until Eclipse has created the plugin
     * instance.
     */
    private static ExamplesPlugin singleton;
    /**
     * Names are resolved against the plugin install URL. While this list is empty, no image
     * descriptors are registered.
     */
    private static final String[] imageNames = 
    {
    };

    /**
     * Returns the singleton plugin instance.
     */
    public static ExamplesPlugin getDefault()
    {
        return singleton;
    }
    /**
     * Maps image name to ImageDescriptor. Only initializeImages fills it, during startup.
     */
    private Hashtable imageDescriptors = new Hashtable(20); 

    /**
     * Creates the plugin instance. This should only be
     * used for the singleton instance instantiated by
     * Eclipse during plugin activation.
     */
    public ExamplesPlugin()
    {
        super();
        // Message.loadResourceBundle reaches this instance through getDefault, so this must be
        // assigned before startup runs.
        singleton = this;
    }

    /**
     * Startup the remote tools plugin.
     */
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        startup();
    }

    public void startup() throws CoreException
    {
        initializeImages();
        initializeMessages();
    }

    /**
     * Returns the image descriptor matching the
     * given image name, or null if not found.
     */
    public ImageDescriptor getImageDescriptor(String imageName)
    {
        return (ImageDescriptor)imageDescriptors.get(imageName);
    }

    /**
     * Tries and initialize all images.
     */
    private void initializeImages()
    {
        URL baseURL = getBundle().getEntry("/");
        for(int i=0; i<imageNames.length; i++)
        {
            createImageDescriptor(baseURL,imageNames[i]);
        }
    }

    /**
     * Attempts to find an image with the given name.
     * If the descriptor is non-null it is inserted
     * into a lookup table for later use.
     *
     * @param baseURL URL of the plugin.
     * @param id Name of the image.
     */
    private void createImageDescriptor(URL baseURL, String id)
    {
        try
        {
            URL url = new URL(baseURL,id);
            ImageDescriptor desc = ImageDescriptor.createFromURL(url);
            // Only a malformed URL is skipped. The descriptor is stored without checking that the
            // file exists.
            imageDescriptors.put(id,desc);
        }
        catch(MalformedURLException e)
        {
            // Just ignore missing icons
        }
    }

    /**
     * Initializes the plugin messages.
     */
    private void initializeMessages()
    {
        Message.loadResourceBundle();
    }

    /**
     * Initializes default values in the preference store.
     */
    protected void initializeDefaultPluginPreferences()
    {
        Preferences preferences = getPluginPreferences();
        // The build command defaults to the empty string. AutoPush gets no default here.
        preferences.setDefault(Constants.PID_BuildCommand,""); //$NON-NLS-1$
    }
}
