/*
 * Manages the plug-in's life cycle. start stores the running instance in a static field, so
 * getDefault can return it, and stop clears that field. The class also resolves image descriptors
 * inside this plug-in and reads strings from the bundle's localized plugin.properties file.
 */
package com.ibm.etools.mft.tutorials;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.mft.tutorials"; //$NON-NLS-1$

	// The shared instance
	private static Activator plugin;

	/**
	 * The constructor
	 */
	public Activator() {
	}

	/**
	 * super.start runs before the instance is published, so getDefault returns null until start
	 * completes and again after stop.
	 */
	public void start(BundleContext context) throws Exception
    {
        super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception
    {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}


	public static ImageDescriptor getImageDescriptor(String path)
    {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
	
	
    /**
     * Finds $nl$/plugin.properties in the bundle, turns it into a file URL, loads it as a property
     * bundle and returns the value for key; the file is read again on every call. Any failure,
     * such as a missing file or a missing key, returns the key wrapped in exclamation marks, so
     * "title" gives "!title!".
     */
    public String getProperty(String key)
    {
        String res = null;
        try
        {
            InputStream file = null;
            URL url = FileLocator.toFileURL(FileLocator.find(getBundle(), new Path("$nl$/plugin.properties"), null));
            File f = new File(url.getFile());
            file = new FileInputStream(f);
            ResourceBundle resources = new PropertyResourceBundle(file);
    
            res = resources.getString(key);
            file.close();
        }
        catch (Exception ex)
        {
            res = "!" + key + "!";
        }
        return res;
    }
}
