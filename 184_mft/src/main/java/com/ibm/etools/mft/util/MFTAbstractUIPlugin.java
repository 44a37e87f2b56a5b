package com.ibm.etools.mft.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;

/**
 * Extends the AbstractUIPlugin abstract class, providing utility methods.
 * 
 */

public abstract class MFTAbstractUIPlugin extends AbstractUIPlugin 
{
	/**
	 * Static helpers here locate plug-ins by id through the platform registry.
	 */
	public static final String copyright =
	   "Licensed Material - Property of Example Vendor - All Rights Reserved.";
	   
    /** Returns a class loader rooted at the install location of the given plug-in,
     *  or null if the id is null or the plug-in is not found.
     */
    public static final ClassLoader getClassLoader(String pluginId)
    {	          
      // A null id returns null before the registry is asked.
      if (null == pluginId) return null;       

      URLClassLoader cl = null;       
      URL urls[]  = new URL[1];      
      Bundle plugin = Platform.getBundle(pluginId);
        
      if (null != plugin)
      {
        Bundle pd = plugin;
           
        if (null != pd)
        {
          // Initialize Classpath to plugin install location:
          //    sets first entry in classpath to plugin root directory
          urls[0] =  pd.getEntry("/");

          // Parenting on the plug-in's own loader means classes visible to the plug-in are found
          // first, then files under its install root.
          ClassLoader parent = plugin.adapt(org.osgi.framework.wiring.BundleWiring.class).getClassLoader(); 
          // Create specialized classloader.   
          cl = new URLClassLoader(urls, parent); 
        } 
      }
            
      // Null when the plug-in or its descriptor is missing; each call builds a new loader.
      return cl;
    }
    
	/**
	 * Return the plug-in with the given id. 
	 * @param pluginId The id of the requested plug-in
	 * @return The found plug-in instance, or null if the id is null or the plug-in is not present on this system
	 */
	public static final Plugin getInstance(String pluginId) 
	{	  
      if( null == pluginId ) 
	  {
		return null;
	  }
				
	  return Platform.getPlugin(pluginId);
	} // getInstance()
	  
	/**
	 * @see org.eclipse.core.runtime.Plugin#Plugin(org.eclipse.core.runtime.IPluginDescriptor)
	 */
	public MFTAbstractUIPlugin() 
	{
		super();
	}

	/**
	 * Returns the Image for the given name from this plugin's
	 * "icons" directory, taken from the shared image registry.
	 */
	public Image getImage(String key) 
	{
		// The image is shared through the registry, which counts references; callers should
		// release the descriptor when done.
		ImageDescriptor id = getImageDescriptor(key);
		return MFTImageRegistry.getInstance().get(id);
	}
	/**
	 * Returns an ImageDescriptor object with the given name from this plugin's
	 * "icons" directory, or the missing image descriptor if the URL is malformed.
	 */
	public ImageDescriptor getImageDescriptor(String key) 
	{
		try{
			URL installURL = getBundle().getEntry("/");
			// The trailing slash is required; without it the key would replace "icons" instead of
			// resolving inside that directory.
			URL imageURL = new URL(installURL, "icons/");
			imageURL = new URL(imageURL, key);
			return ImageDescriptor.createFromURL(imageURL);
		}
		catch (MalformedURLException e) {
			// A malformed key yields the missing-image placeholder instead of an exception.
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
	/**
	 * Returns the plugin's resource bundle.
	 */
	public final ResourceBundle getResourceBundle() 
	{
		return Platform.getResourceBundle(getBundle());
	}
	/**
	 * Returns this plugin's workbench shell if it exists,
	 * and null otherwise.
	 * @return Shell
	 */
	public final Shell getShell() {
		// Null is returned when there is no workbench or no active window, e.g. when no window has
		// focus.
		IWorkbench wb = this.getWorkbench();
		if (wb == null) {
			return null;
		}
		else {
			IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
			if (win == null) {
				return null;
			}
			else {
				return win.getShell();
			}
		}
	}
}
