/*
 * Keeps a static reference to the plugin instance and gives access to the workspace, the plugin id
 * and GIF icons shipped in the bundle. getImage looks a key up in the plugin's image registry; on
 * a miss it registers a descriptor from getImageDescriptor and reads the registry again, so later
 * calls for the same key come from the cache.
 */
package com.ibm.etools.jsf.client.portlet;

import com.ibm.etools.jsf.support.Debug;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class ODCPortletToolsPlugin extends AbstractUIPlugin {
    private static ODCPortletToolsPlugin plugin;
    
    
	private static String pluginID = "com.ibm.etools.jsf.client.portlet"; //$NON-NLS-1$

	
    /**
     * The constructor.
     */

    public ODCPortletToolsPlugin() {
        // The static field is set only here, so getDefault returns null until the platform has
        // built the plugin.
        plugin = this;
    }

    public static ODCPortletToolsPlugin getDefault() {
        return plugin;
    }
    
    /**
     * Returns the plugin's current workspace.
     * 
     * @return The workspace
     */
    public static IWorkspace getWorkspace() {
        return ResourcesPlugin.getWorkspace();
    }
    
    public ImageDescriptor getImageDescriptor(String imageFilePath) {
    	ImageDescriptor id = null;
    	try{
			// The path is resolved against the bundle root; for the key "sample" it becomes
			// icons/sample.gif.
			URL url = new URL(getBundle().getEntry("/"),"icons/"+imageFilePath+".gif");
			id = ImageDescriptor.createFromURL(url);	
		}catch (MalformedURLException e) {
			// A malformed URL is only logged at level 2, and null is returned.
			Debug.log(2, "ODCPortletToolsPlugin.getImageDescriptor(): " + e.getMessage());
		}
    	
    	return id;
    }
	
	
	public Image getImage(String key) {
		ImageRegistry ir =  getImageRegistry();
		Image image = ir.get(key);
		
		if (image == null) {
			ir.put(key, getImageDescriptor(key));
			image = ir.get(key); 			
		}
		
		return image;
		
	}
	
	public static String getPluginID() {
		return pluginID;
	}
}
