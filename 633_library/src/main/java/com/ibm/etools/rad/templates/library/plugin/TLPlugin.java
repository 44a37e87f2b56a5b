/*
 * Plugin class that keeps the first instance constructed as a static singleton. During
 * construction it loads the plugin resource bundle and computes a default library folder under the
 * bundle's install root. Other classes reach the instance through getInstance to read the bundle,
 * log error statuses or build icon descriptors. getImageDescriptor dereferences getInstance(), so
 * it only works after a TLPlugin has been constructed.
 */
package com.ibm.etools.rad.templates.library.plugin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class TLPlugin extends AbstractUIPlugin
{
  public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n(c) Copyright Northwind Labs, 2001 - All rights reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  private static TLPlugin _instance;
  private ResourceBundle  _resourceBundle;
  private IPath           _defaultLibraryLocation;

  public TLPlugin()
  {
    super();
    // Only the first instance is recorded; later instances never replace it.
    if (_instance == null)
      _instance = this;
    try
    {
      _resourceBundle = Platform.getResourceBundle(getBundle());
    }
    catch (MissingResourceException x)
    {
      // With no bundle, the field stays null. TLResourceHandler.getString then returns the key
      // itself, because its catch of Exception also covers the null dereference.
      _resourceBundle = null;
    }
    URL install = getBundle().getEntry("/");
    try
    {
      // Platform.resolve turns the bundle-root entry URL into a local URL, whose path becomes the
      // base for the library folder. On IOException the location stays null, and
      // getDefaultLibraryLocation returns null.
      _defaultLibraryLocation = new Path(Platform.resolve(install).getPath()).append(TLConstants.LIBRARY_FOLDER_NAME);
    }
    catch (IOException e)
    {
      // no default library location
    }
  }
  
  public static TLPlugin getInstance()
  {
    return _instance;
  }

	public ResourceBundle getResourceBundle() {
		return _resourceBundle;
	}
  
  public void logError(String msg) {
    logError(msg, null);
  }

  public void logError(String msg, Throwable ex) {
    // ERROR is passed as both the severity and the status code; ex may be null, as the
    // one-argument overload passes.
    getLog().log(new Status(IStatus.ERROR , this.getBundle().getSymbolicName() , IStatus.ERROR , msg , ex));	  
  }

  /**
   * Get an Image referenced in this plugin.
   *
   * @param name java.lang.String
   * @return ImageDescriptor
   */
  public static ImageDescriptor getImageDescriptor(String name) {
    ImageDescriptor descr = null;
    String iconPath = "icons/"; //$NON-NLS-1$
    // Throws NullPointerException if no TLPlugin has been constructed yet.
    TLPlugin who = (TLPlugin) TLPlugin.getInstance();
    URL installURL = who.getBundle().getEntry("/");
    try {
      // The name is resolved under the icons folder of the bundle root. A malformed URL yields the
      // missing-image descriptor, so callers never receive null.
      descr = ImageDescriptor.createFromURL(new URL(installURL, iconPath + name));
     } catch (MalformedURLException e) {
      descr = ImageDescriptor.getMissingImageDescriptor();   	
     }
    return descr;
  }

  public IPath getDefaultLibraryLocation()
  {
    return _defaultLibraryLocation;
  }
}
