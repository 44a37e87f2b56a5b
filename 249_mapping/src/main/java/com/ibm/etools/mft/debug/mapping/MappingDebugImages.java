package com.ibm.etools.mft.debug.mapping;

import com.ibm.etools.mft.debug.mapping.utils.MappingDebugUtils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Holds breakpoint image descriptors, registered under string keys in a lazily created
 * ImageRegistry, plus a separate cache of images created directly from descriptors.
 */
public class MappingDebugImages {
  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, " + //$NON-NLS-1$
    "5724-E26 (c)Copyright Acme Corp. 2002, 2012 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

  /**
   * The image registry containing <code>Image</code> descriptors
   */
  private static ImageRegistry fImageRegistry = null;
  /**
   * Keyed by ImageDescriptor; images stored here are created once and then reused for every later
   * request with the same descriptor.
   */
  private static Hashtable fImages = new Hashtable(10);

  /**
   * The image base URL
   */
  private static URL ICON_BASE_URL = null;
  static {
	  // If resolving the icons folder fails, the base URL stays null and every descriptor below
	  // falls back to the missing image descriptor.
	  try {
		  ICON_BASE_URL = FileLocator.resolve(MappingDebugPlugin.getDefault().getBundle().getEntry("/icons")); //$NON-NLS-1$
	  }
	  catch (IOException e) {}
  }

  /**
   * Same folder as ELCL.
   */
  public final static String LOCALTOOL = "elcl16/"; //$NON-NLS-1$
  public final static String DLCL = "dlcl16/"; //$NON-NLS-1$
  public final static String ELCL = "elcl16/"; //$NON-NLS-1$
  public final static String OBJECT = "obj16/"; //$NON-NLS-1$
  public final static String OVERLAP = "ovr16/";

  public static final String IMG_OBJS_BREAKPOINT_ENABLED = "IMG_OBJS_BREAKPOINT_ENABLED";
  public static final String IMG_OBJS_BREAKPOINT_DISABLED = "IMG_OBJS_BREAKPOINT_DISABLED";
  public static final String IMG_OBJS_BREAKPOINT_ACTIVE = "IMG_OBJS_BREAKPOINT_ACTIVE";
  public static final String IMG_OVR_BREAKPOINT_INSTALLED = "IMG_OVERLAP_BREAKPOINT_INSTALLED";
  public static final String IMG_OVR_BREAKPOINT_DISABLED_INSTALLED = "IMG_OVERLAP_BREAKPOINT_INSTALLED_DISABLED";

  /**
   * These initializers run in textual order after the static block above, so ICON_BASE_URL is
   * already resolved when createManaged builds each URL.
   */
  public static final ImageDescriptor DESC_OBJS_BREAKPOINT_ENABLED = 
  		createManaged(IMG_OBJS_BREAKPOINT_ENABLED, OBJECT + "ebrkpnt_obj.gif"); //$NON-NLS-1$
  public static final ImageDescriptor DESC_OBJS_BREAKPOINT_DISABLED = 
  		createManaged(IMG_OBJS_BREAKPOINT_DISABLED, OBJECT + "dbrkpnt_obj.gif"); //$NON-NLS-1$
  public static final ImageDescriptor DESC_OBJS_BREAKPOINT_INSTALLED = 
  		createManaged(IMG_OVR_BREAKPOINT_INSTALLED, OVERLAP + "installed_ovr.gif");
  public static final ImageDescriptor DESC_OBJS_BREAKPOINT_INSTALLED_DISABLED = 
  		createManaged(IMG_OVR_BREAKPOINT_DISABLED_INSTALLED, OVERLAP + "installed_ovr_disabled.gif");

  /**
   * Creates an <code>ImageDescriptor</code> from the given path using
   * image path resolution and puts it in this registry.
   *
   * @param imgID the registry key for the image
   * @param path the path to the image to create
   * @return the created <code>ImageDescriptor</code>, or 
   *  a missing image descriptor if invalid.
   */
  private static ImageDescriptor createManaged(String imgID, String path) {
  	// On failure nothing is put in the registry, so getImage(key) for that ID returns null.
  	try {
  		ImageDescriptor idesc = ImageDescriptor.createFromURL(makeIconFileURL(path));
  		getImageRegistry().put(imgID, idesc);
  		return idesc;
  	}
  	catch (MalformedURLException e) {
  		MappingDebugUtils.logError(0, "MalformedURLException happens when create the image desctiptor", e); //$NON-NLS-1$
  	}
  	return ImageDescriptor.getMissingImageDescriptor();
  }

  /**
   * Resolves the given icon path against the icon base URL.
   */
  private static URL makeIconFileURL(String iconPath) throws MalformedURLException {
      // A null base is reported as MalformedURLException so that createManaged handles it on its
      // existing fallback path.
      if (ICON_BASE_URL == null) {
          throw new MalformedURLException();
      }
      // Resolved relative to the base, e.g. a base ending in "/icons/" plus
      // "obj16/ebrkpnt_obj.gif" gives ".../icons/obj16/ebrkpnt_obj.gif".
      return new URL(ICON_BASE_URL, iconPath);
  }

  /**
   * Returns the <code>Image</code> identified by the given key,
   * or <code>null</code> if it does not exist.
   */
  public static Image getImage(String key) {
  	return getImageRegistry().get(key);
  }

  /**
   * Returns a cached Image for the descriptor, creating it on first request; a null descriptor is
   * treated as the missing image descriptor.
   */
  public static Image getImage(ImageDescriptor idesc) {
  	if (idesc == null)
  		idesc = ImageDescriptor.getMissingImageDescriptor();
  	Image img = (Image)fImages.get(idesc);
  	if (img != null)
  		return img;
  	img = idesc.createImage();
  	// A null result is not cached, so creation is tried again on the next call.
  	if (img != null)
  		fImages.put(idesc, img);
  	return img;
  }

  /**
   * Returns the image registry for this plugin, creating it
   * on first use.
   */
  public static ImageRegistry getImageRegistry() {
    // Lazy, unsynchronized creation; the static initializers above trigger it during class
    // loading.
    if (fImageRegistry == null) {
      initializeImageRegistry();
    }
    return fImageRegistry;
  }

  /**
   * Creates a new, empty image registry.
   */
  public static ImageRegistry initializeImageRegistry() {
    // Replaces any existing registry, which drops the descriptors registered during class loading.
    fImageRegistry = new ImageRegistry();
    return fImageRegistry;
  }
}
