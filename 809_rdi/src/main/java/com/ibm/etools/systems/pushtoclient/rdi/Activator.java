package com.ibm.etools.systems.pushtoclient.rdi;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main Activator plugin.  Houses the plugin and product IDs and
 * provides access to the plugin's images.
 */
public class Activator extends AbstractUIPlugin
{
	// The plugin ID
	public static final String PLUGIN_ID="com.ibm.etools.systems.pushtoclient.rdi"; // $NON-NLS-1$
	public static final String PRODUCT_ID = "RDi";
	public static final String PRODUCT_BUNDLE_NAME = "com.ibm.rational.developer.ibmi.product";
	// Used for image path in the ImageLibrary
	public static final String ICON_RELATIVE_PATH_FULL = "icons/full/";
	// Used for image path in the ImageLibrary
	public static final String ICON_RELATIVE_PATH_OBJ16 = ICON_RELATIVE_PATH_FULL+"obj16/";
	public static final String ICON_EXT = ".gif";
	public static final String ICON_TEMPLATE = ICON_RELATIVE_PATH_OBJ16+"template_obj"+ICON_EXT;
		
	// The shared instance.
	private static Activator plugin;
	
	/**
	 * Called by the OSGi framework when plugin is activated.
	 */
	@Override
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		// Set only after super.start succeeds, so getDefault never exposes a half-started plugin.
		plugin = this;
	}
	/**
	 * Called by the OSGi framework when plugin is stopped.
	 */
	@Override
	public void stop(BundleContext context) throws Exception
	{		
		// Cleared before super.stop so getDefault returns null once shutdown begins.
		plugin = null;
		super.stop(context);
	}
	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault()
	{
		return plugin;
	}
	
	/**
	 * Returns the image descriptor for the given image path,
	 * registering it from the bundle on first use.
	 */
	public ImageDescriptor getImageDescriptor(String id)
	{
		// The id is the bundle-relative path and also the registry key, so each image is
		// registered once.
		ImageDescriptor image = getImageRegistry().getDescriptor(id);
		if (image != null)
		{
			return image;
		}
		registerImage(id);
		// If registration failed and was logged, this returns null; callers must handle a null
		// descriptor.
		return getImageRegistry().getDescriptor(id);
	}

	/**
	 * Errors are logged rather than thrown, so a missing icon never stops the caller.
	 */
	protected void registerImage(String id)
	{
		try
		{
			URL path = getBundle().getEntry(id);
			getImageRegistry().put(id, ImageDescriptor.createFromURL(path));
		}
		catch (Exception e)
		{
			RSEUIPlugin.logError("Exception caught ", e);
		}
	}

}
