/*
 * Eclipse UI plug-in class that keeps the first constructed instance in a static field, so
 * getDefault and the static helpers reach it from anywhere. Icons are resolved as GIF files under
 * the bundle's icons folder and cached in the plug-in's image registry. Load failures and the
 * startup and shutdown events go to the plug-in log through writeLog.
 */
package com.ibm.etools.webservice.dadxtools.ui.plugin;

import java.net.URL;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class DadxUIPlugin extends AbstractUIPlugin{
	public final static String copyright = "(c) Copyright IBM Corporation 2002.";
	public static final String ID = "com.ibm.etools.webservice.dadx.ui";
	
	public static final IPath ICONS_PATH = new Path("icons");
	
	/**
	 * Set once, by the first constructor call, and later instances never replace it; it stays null
	 * until an instance is constructed.
	 */
	private static DadxUIPlugin plugin;

	public DadxUIPlugin() {
		if(plugin == null)
		  plugin = this;
	}

	public static DadxUIPlugin getDefault() {
		return plugin;
	}

	public void startup() throws CoreException {
		getDefault().writeLog(IStatus.INFO, 0, "Starting plugin", null);
		super.startup();

	}

	public void shutdown() throws CoreException {
		getDefault().writeLog(IStatus.INFO, 0, "Shutting down plugin", null);
		super.shutdown();
	}
	
	public ImageDescriptor getImageDescriptor(String iconName)
	{
		try
		{
			// An icon name such as "wizard" resolves to icons/wizard.gif inside the bundle.
			IPath iconPath = ICONS_PATH.append(iconName + ".gif");
			URL imageURL = FileLocator.find(getBundle(),iconPath,null);  
			return ImageDescriptor.createFromURL(imageURL);
		}
		catch(Exception exc)
		{
			// Failures are logged rather than thrown, so callers must handle a null descriptor.
			writeLog(IStatus.ERROR, 0, exc.getMessage(), exc);
			return null;
		}

	}
	
	public static URL getInstallURL()
	{
		return getDefault().getBundle().getEntry("/");
	}
	
	public Image getImage(String iconName)
	{
	  ImageRegistry imgRegistry = getImageRegistry();   	
	  Image img = imgRegistry.get(iconName);
	  // On a cache miss the descriptor is registered under the icon name and the image read back,
	  // so later calls for the same name reuse one registry image.
	  if (img == null)
	  {     
		imgRegistry.put(iconName, getImageDescriptor(iconName));
		img = imgRegistry.get(iconName); 
	  }
	  return img;
	}

	public void writeLog(int type, int code, String msg, Throwable exc)
	{

		// A null message is replaced with an empty string so the Status is always built with text.
		if(msg==null)
		  msg = "";
		  
		getLog().log(new Status(type,getUniqueIdentifier(),code,msg,exc));
	}
	
	public static String getUniqueIdentifier()
	{
		return getDefault().getBundle().getSymbolicName();
	}		  
}
