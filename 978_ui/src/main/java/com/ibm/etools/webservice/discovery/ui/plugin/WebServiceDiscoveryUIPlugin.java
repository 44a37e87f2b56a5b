package com.ibm.etools.webservice.discovery.ui.plugin;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class WebServiceDiscoveryUIPlugin extends AbstractUIPlugin
{
  /**
   * Lower-cased platform name; isWindows below uses a prefix match, so any name starting with
   * "win" counts.
   */
  public static final boolean isGTK     = SWT.getPlatform().toLowerCase().equals("gtk");
  public static final boolean isMotif   = SWT.getPlatform().toLowerCase().equals("motif");
  public static final boolean isWindows = SWT.getPlatform().toLowerCase().startsWith("win");

  //The shared instance.

  private static WebServiceDiscoveryUIPlugin instance_ = null;
  public static final String ID = "com.ibm.etools.webservice.discovery.ui";

  /**
   * The constructor.
   */
  public WebServiceDiscoveryUIPlugin()
  {
    super();
    // Only the first constructed plugin is kept as the shared instance; later ones never replace
    // it.
    if (instance_ == null)
    {
      instance_ = this;
    }
  }

  public static WebServiceDiscoveryUIPlugin getInstance()
  {
    // Returns null until the plugin has been constructed.
    return instance_;
  }
    
  /* (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
   */
  public void start(BundleContext context) throws Exception {
    super.start(context);
  }
  /**
   * Returns an image descriptor for the image file at the given plugin relative path.
   *
   * @param name the path
   * @return the image descriptor
   */
  public static ImageDescriptor getImageDescriptor(String name)
  {
    ImageDescriptor imageDescriptor = null;

    try
    {
      // Depends on the shared instance; it is called statically but needs the plugin already
      // constructed.
      URL installURL = instance_.getBundle().getEntry("/");
      // The name is resolved relative to the bundle root, e.g. "icons/wizban/home_wiz.gif".
      URL imageURL = new URL(installURL, name);
      imageDescriptor = ImageDescriptor.createFromURL(imageURL);
    }
    catch (MalformedURLException e)
    {
      // should not happen
    }

    // Returns null if the URL could not be formed.
    return imageDescriptor;
  }
}
