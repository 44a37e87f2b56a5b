package com.ibm.etools.portlet.pagedataview;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Manages resources used by the Portlet Page Data View UI plugin
 */
public class PortletPageDataViewPlugin extends AbstractUIPlugin {
    /**
     * Set by the constructor, which the platform calls once when the plugin is instantiated; null
     * before that.
     */
    private static PortletPageDataViewPlugin plugin;
    
	public PortletPageDataViewPlugin(){
		super();
		plugin = this;
	}
	
	/**
	 * Get a reference to this plugin
	 */
	public static PortletPageDataViewPlugin getDefault()
	{
		return plugin;
	}
	
	/**
	 * convenience - locates image from this plugin
	 */
	public Image getImage(String imagename)
	{
		ImageRegistry imageRegistry = getImageRegistry();
		Image image = imageRegistry.get(imagename);
		// Descriptors are registered on first use and the registry then owns and disposes the
		// image.
		if (image == null)
		{
			// When the icon cannot be found the descriptor is null and the returned image may be
			// null.
			imageRegistry.put(imagename, getImageDescriptor(imagename));
			image = imageRegistry.get(imagename);
		}   
		return image;
	}

	/**
	 * convenience - locates descriptor from this plugin
	 */
	public ImageDescriptor getImageDescriptor(String imagename)
	{
		try {
			// Icons are looked up under the bundle's icons folder, e.g. "variable.gif" becomes
			// "icons/variable.gif".
			URL url = FileLocator.toFileURL(FileLocator.find(getBundle(), new Path("icons/" + imagename), null)); //$NON-NLS-1$
			return ImageDescriptor.createFromURL(url);
		} catch (IOException e) {
			// A lookup failure is printed and gives a null descriptor instead of an exception.
			e.printStackTrace();
			return null;
		} 

	}
}
