/*
 * Plugin class that keeps a static reference to the instance the platform creates and offers icon
 * loading and logging. getImage looks the path up in the image registry and, on a miss, registers
 * the descriptor that getImageDescriptor builds from icons/<path>.gif under the bundle root. A
 * malformed URL is logged and the descriptor stays null.
 */
package com.ibm.etools.portlet.eis.siebel;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class SiebelPlugin extends AbstractUIPlugin 
{
	//The shared instance.
	private static SiebelPlugin plugin;
	
	public static final String PLUGIN_ID = "com.ibm.etools.portlet.eis.siebel"; //$NON-NLS-1$
	
	/**
	 * The constructor.
	 */
	public SiebelPlugin() 
	{
		super();
		// The static field is set only here, so getDefault returns null until the platform has
		// constructed the plugin.
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static SiebelPlugin getDefault() 
	{
		return plugin;
	}

	/**
	 * Convenience method which returns the workspace.
	 */
	public static IWorkspace getWorkspace()
	{
		return ResourcesPlugin.getWorkspace();
	}
	
	public ImageDescriptor getImageDescriptor(String path)
	{
		ImageDescriptor image = null;
		
		try
		{
			// For example, path "ctool16/recsbl_obj" becomes icons/ctool16/recsbl_obj.gif,
			// resolved against the bundle's root entry.
			image = ImageDescriptor.createFromURL(
					new URL(getBundle().getEntry("/"), "icons/"+path+".gif")); //$NON-NLS-2$ //$NON-NLS-1$
		}
		catch (MalformedURLException e)
		{
			write(e);
		}
		
		return image;
	}
	
	public Image  getImage(String path)
	{
		ImageRegistry ir = getImageRegistry();
		// The path is the registry key, so each icon's descriptor is built and registered once and
		// later calls reuse the cached image.
		Image i = ir.get(path);
		if (i == null)
		{
			ir.put(path, getImageDescriptor(path));
			i = ir.get(path);
		}
		return i;
	}
	
	public ILog getLogger() { return getLog(); }
	/**
	 * Throwables and other objects are logged at ERROR severity, while plain strings are logged as
	 * WARNING.
	 */
	public void write(Throwable t) { getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, t.toString(), t)); }
	public void write(Object o)    { getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, o.toString(), null)); }
	public void write(String msg)  { getLog().log(new Status(IStatus.WARNING, PLUGIN_ID, 0, msg, null)); }
}
