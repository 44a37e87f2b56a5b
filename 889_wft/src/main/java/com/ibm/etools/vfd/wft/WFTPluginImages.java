package com.ibm.etools.vfd.wft;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Class to hold references to the images used by the WFT plugin.
 */
public class WFTPluginImages {

   public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  // Collection that will be the registry of images
  private static ImageRegistry imageRegistry;
  // Collection of ImageDescriptors
  private static HashMap imageDescriptors;
  // URL pointing to the icon directory, initialized in static initializer
  private static URL ICON_BASE_URL = null;

  // Initialize the URL pointing to the icon directory
  static {
    String iconPath = "icons/full/"; //$NON-NLS-1$
    try {
      ICON_BASE_URL = new URL(((Plugin) WFTPlugin.getDefault()).getDescriptor().getInstallURL(), iconPath);
    } catch (MalformedURLException e) {
      WFTUtils.logError(IStatus.OK, "Error forming image URL with suffix: " + iconPath, null);
    }
  }

  // Subdirectories of the icon directory
  private static final String CTOOL = "ctool16/"; //$NON-NLS-1$
  private static final String DTOOL = "dtool16/"; //$NON-NLS-1$
  private static final String ETOOL = "etool16/"; //$NON-NLS-1$
  private static final String LOCALTOOL = "clcl16/"; //$NON-NLS-1$
  private static final String DLCL = "dlcl16/"; //$NON-NLS-1$
  private static final String ELCL = "elcl16/"; //$NON-NLS-1$
  private static final String CVIEW = "cview16/"; //$NON-NLS-1$
  private static final String EVIEW = "eview16/"; //$NON-NLS-1$
  private static final String OBJECT = "obj16/"; //$NON-NLS-1$
  private static final String WIZBAN = "wizban/"; //$NON-NLS-1$

  /**
   * Declare all of the images, and put them in the registry
   */
  private static void declareImages() {
    declareRegistryImage("IMG_LCL_TYPE_NAMES", LOCALTOOL + "tnames_co.gif"); //$NON-NLS-2$ //$NON-NLS-1$
    declareRegistryImage("IMG_LCL_CHANGE_VARIABLE_VALUE", LOCALTOOL + "changevariablevalue_co.gif"); //$NON-NLS-2$ //$NON-NLS-1$
    declareRegistryImage("IMG_DLCL_TYPE_NAMES", DLCL + "tnames_co.gif"); //$NON-NLS-2$ //$NON-NLS-1$
    declareRegistryImage("IMG_DLCL_CHANGE_VARIABLE_VALUE", DLCL + "changevariablevalue_co.gif"); //$NON-NLS-2$ //$NON-NLS-1$
    declareRegistryImage("IMG_ELCL_TYPE_NAMES", ELCL + "tnames_co.gif"); //$NON-NLS-2$ //$NON-NLS-1$
    declareRegistryImage("IMG_ELCL_CHANGE_VARIABLE_VALUE", ELCL + "changevariablevalue_co.gif"); //$NON-NLS-2$ //$NON-NLS-1$

    declareRegistryImage("IMG_OBJECT_VARIABLE", OBJECT + "genericvariable_obj.gif"); //$NON-NLS-2$ //$NON-NLS-1$

    declareRegistryImage("IMG_CVIEW_VARIABLES", CVIEW + "variables_view.gif"); //$NON-NLS-2$ //$NON-NLS-1$
    declareRegistryImage("IMG_EVIEW_VARIABLES", EVIEW + "variable_view.gif"); //$NON-NLS-2$ //$NON-NLS-1$
 }

  /**
   * Declares a single image.
   * 
   * @param symbolicName
   *            java.lang.String representing the name of the image
   * @param path
   *            java.lang.String representing the location of the image in the
   *            image directory
   */
  private static final void declareRegistryImage(String symbolicName, String path) {
    // The missing-image descriptor is the default, so a bad path still registers a placeholder and
    // lookups never return null for declared names.
    ImageDescriptor imageDescr = ImageDescriptor.getMissingImageDescriptor();
    // Try to retrieve an ImageDescriptor for the passed path
    try {
      imageDescr = ImageDescriptor.createFromURL(makeIconFileURL(path));
    } catch (MalformedURLException e) {
      WFTUtils.logError(IStatus.OK, "Error declaring image with path: " + path, null);
    }
    // place the image and image descriptor in the registry
    imageRegistry.put(symbolicName, imageDescr);
    imageDescriptors.put(symbolicName, imageDescr);
  }

  /**
   * Retrieve the image associated with the passed java.lang.String name.
   * 
   * @param name
   * @return Image
   */
  public static Image getImage(String name) {
    return getImageRegistry().get(name);
  }

  /**
   * Retrieve the image descriptor associated with the passed java.lang.String name.
   * 
   * @param name
   * @return ImageDescriptor
   */
  public static ImageDescriptor getImageDescriptor(String name) {
    // Either map being null triggers a full rebuild, so both always come from the same
    // declareImages pass.
    if (imageDescriptors == null)
      initializeImageRegistry();
    return (ImageDescriptor) imageDescriptors.get(name);
  }

  /**
   * Retrieve the image registry, initializing it if needed.
   * 
   * @return ImageRegistry
   */
  public static ImageRegistry getImageRegistry() {
    if (imageRegistry == null)
      initializeImageRegistry();
    return imageRegistry;
  }

  /**
   * Initialize the image registry by declaring all the required images.
   */
  public static ImageRegistry initializeImageRegistry() {
    // create empty registry
    imageRegistry = new ImageRegistry();
    // create empty descriptor holder
    imageDescriptors = new HashMap(30);
    // put each image in the registry
    declareImages();
    return imageRegistry;
  }

  /**
   * Return the URL of the given icon relative to the icon base URL.
   * 
   * @param iconName
   *            The path relative to the icon directory
   * @return the URL
   */
  private static URL makeIconFileURL(String iconName) throws MalformedURLException {
    // A missing base URL is reported as MalformedURLException, which the caller's catch turns into
    // the missing-image placeholder.
    if (ICON_BASE_URL == null) {
      throw new MalformedURLException();
    }
    return new URL(ICON_BASE_URL, iconName);
  }
}
