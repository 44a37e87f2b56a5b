/*
 * Serves as the plug-in singleton: the constructor records the instance that getDefault hands out,
 * and the other members build on it to reach the workspace, icon images and the error log. Images
 * are loaded from the bundle's icons folder and cached in the inherited image registry, and log
 * wraps a throwable in an error status tagged with the plug-in ID.
 */
package com.ibm.etools.jsf.client;

import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.support.Debug;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ClientPlugin extends AbstractUIPlugin {
	

	private static ClientPlugin plugin;
	
	public static String pluginID = "com.ibm.etools.jsf.client"; //$NON-NLS-1$
	
	public ClientPlugin() {
		super();
		// Static reference set on construction; getDefault returns null and log cannot work until
		// the platform has created the plug-in.
		plugin = this;
	}
	
	public static ClientPlugin getDefault(){
		return plugin;
	}
	
	public static IWorkspace getWorkspace(){
		return ResourcesPlugin.getWorkspace();
	}

	 public ImageDescriptor getImageDescriptor(String key){
		    ImageDescriptor imageDescriptor = null;
		    try {
		      // A key of "save" resolves to icons/save.gif under the bundle root.
		      imageDescriptor = ImageDescriptor.createFromURL(new URL(
		          getBundle().getEntry("/"), "icons/" + key + ".gif")); //$NON-NLS-1$
		    }
		    catch (MalformedURLException e){
			  // A malformed URL is logged at level 2 and null is returned instead of throwing.
			  Debug.log(2, "ClientPlugin.getImageDescriptor(): "+e.getMessage()); //$NON-NLS-1$
		    }
		    return imageDescriptor;
	 }
	 
	 
	  public Image getImage(String key){
		    ImageRegistry imageRegistry = getImageRegistry();
		    Image image = imageRegistry.get(key);
		    // The first request for a key registers its descriptor, so later calls reuse the image
		    // cached in the registry.
		    if (image == null) {
		      imageRegistry.put(key, getImageDescriptor(key));
		      image = imageRegistry.get(key);
		    }
		    return image;
	  }
	  
	  public static String getPluginID(){
		  return pluginID;
	  }
	  
	  public static void log(Throwable e) {
		  log(new Status(IStatus.ERROR,pluginID,Messages.bind(Messages.ErrorThrown,pluginID),e));
	  }
	  
	  private static void log(IStatus status) {
	      getDefault().getLog().log(status);
	  }
}
