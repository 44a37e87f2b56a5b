package com.ibm.etools.iseries.webtools.WebInt.ae;

import com.ibm.etools.systems.core.SystemBasePlugin;

import java.net.URL;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * The main plugin class to be used in the desktop.
 */
public class WebIntPlugin extends SystemBasePlugin {

  public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved."; //$NON-NLS-1$

  private static WebIntPlugin plugin;

  /**
   * Constructor for WebIntPlugin.
   */
  public WebIntPlugin() {
    super("com.ibm.etools.iseries.webtools.ae"); //$NON-NLS-1$
    // The static instance is set only when the constructor runs; getDefault and getWebintDefault
    // return null before that.
    plugin = this;
  }

  /**
   * Access to the singleton instance
   */
  public static WebIntPlugin getDefault() {
    return plugin;
  }

  /**
   * Convenience method to return the plug-in id
   */
  public static String getPluginId() {
    return getDefault().getBundle().getSymbolicName();
  }

  /**
   * Convenience method to return the local workspace maintained by the IDE.
   */
  public static IWorkspace getWorkspace() {
    return ResourcesPlugin.getWorkspace();
  }

  /*
   * @see AbstractUIPlugin#initializeImageRegistry()
   */
  protected void initializeImageRegistry() {
  }

  /**
   * Return the current WorkbenchShell
   */
  public static Shell getActiveWorkbenchShell() {
    return getActiveWorkbenchWindow().getShell();
  }

  /**
   * Returns a default instance of the WebInt Plugin
   */
  public static WebIntPlugin getWebintDefault() {
    return plugin;
  }

  /**
   * Return a local file for a path relative to the plugin install directory
   */
  public static java.io.File getFileFromPluginDir(String path) throws java.io.IOException {
    java.net.URL url = new java.net.URL(getDefault().getBundle().getEntry("/"), path);
    // asLocalURL turns a possibly non-file install URL into a local file URL before its path is
    // taken, so the File points at real disk content.
    java.io.File file = new java.io.File(org.eclipse.core.runtime.FileLocator.toFileURL(url).getFile());
    return file;
  }

  /**
   * Return the active workbench window
   */
  public static IWorkbenchWindow getActiveWorkbenchWindow() {
    return getWebintDefault().getWorkbench().getActiveWorkbenchWindow();
  }

  /**
   * Convenience method to get an image
   */
  public Image getImage(String key)
  {
    // Images are cached in the plug-in's registry under the bare key, so a second call for the
    // same key returns the same Image without loading the file again.
    ImageRegistry imageRegistry = getImageRegistry();
    Image image = imageRegistry.get(key);
    if (image == null)
    {
      // On a cache miss the descriptor is built from icons/<key>.gif and registered; if the URL
      // was malformed the descriptor is null, and the image returned can then be null.
      imageRegistry.put(key, getImageDescriptor(key));
      image = imageRegistry.get(key);
    }
    return image;
  }

  /**
   * Convenience method to get an image descriptor
   */
  public ImageDescriptor getImageDescriptor(String imageName)
  {
    String key = imageName;
    ImageDescriptor descriptor = null;
    try
    {
      String iconPath = "icons/"; //$NON-NLS-1$
      // The key names a file directly under the install directory's icons folder with ".gif"
      // appended, e.g. key "run" resolves to icons/run.gif.
      URL url = new URL(getBundle().getEntry("/"), iconPath + key + ".gif"); //$NON-NLS-1$
      descriptor = ImageDescriptor.createFromURL(url);
    }
    catch (java.net.MalformedURLException e)
    {
      // A malformed URL is only printed; the caller receives a null descriptor rather than an
      // exception.
      e.printStackTrace();
    }
    return descriptor;
  }
}
