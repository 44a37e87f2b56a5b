package com.ibm.etools.model2.faces;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * A collection of images for Faces.
 *
 */
public class Images {

  private Images() {
  }

  public static Image getFacesAction16Realized() {
    return getFacesAction16();
  }

  public static Image getFacesAction16Unrealized() {
    return getImage(Locations.IMAGE_FACES_ACTION_16_UNREALIZED);
  }

  public static Image getFacesAction16() {
    return getImage(Locations.IMAGE_FACES_ACTION_16_REALIZED);
  }

  public static Image getFacesAction32Realized() {
    return getFacesAction32();
  }

  public static Image getFacesAction32Unrealized() {
    return getImage(Locations.IMAGE_FACES_ACTION_32_UNREALIZED);
  }

  public static Image getFacesAction32() {
    return getImage(Locations.IMAGE_FACES_ACTION_32_REALIZED);
  }

  public static Image getInterface16() {
    return getImage(Locations.IMAGE_INTERFACE_16);
  }
  
  /**
   * Answer the workbench image for the specified object.
   *
   * @param   object  the adaptable object
   * @return  the desired image
   */
  public static Image getWorkbenchImage(IAdaptable object) {
      return getImage(object);
  }
  
  
  /**
   * Answer the image associated with the specified key, cached in the image registry.
   * If the key is not found, the size-matched "notfound" image is used.
   * 
   * @see #getImageDescriptor(String)
   */
  private static Image getImage(String key) {
    // Registry images are created once per key and reused; a key with no icon file is stored with
    // the notfound descriptor, so later calls take the cached fallback.
    Image image = imageRegistry.get(key);
    if (image == null) {
      imageRegistry.put(key, getImageDescriptor(key));
      image = imageRegistry.get(key);
    }
    return image;
  }

/**
 * Both static fields are read when this class is first loaded, so the plug-in must already be
 * constructed by then.
 */
private static ImageRegistry imageRegistry = FacesPlugin.getDefault().getImageRegistry();
  
  /**
   * Answer the workbench image for the adapter, cached in the image registry.
   * @param adapter the object that will decide what image to use
   * @return the image
   */
  private static Image getImage(IAdaptable adapter) {
    Image image = null;
    if (adapter != null) {
        // The adapter class is looked up by name once and cached in a static field.
        Class clazz = workbenchAdapterClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("org.eclipse.ui.model.IWorkbenchAdapter");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            workbenchAdapterClass = clazz;
        }
      IWorkbenchAdapter wa = (IWorkbenchAdapter)adapter.getAdapter(clazz);
      if (wa != null) {
        ImageDescriptor desc = wa.getImageDescriptor(adapter);
        if (desc != null) {
          // The descriptor's toString is used as the registry key, so two descriptors with the
          // same string share one image.
          String key = desc.toString();
          image = imageRegistry.get(key);
          if (image == null) {
            imageRegistry.put(key, desc);
            image = imageRegistry.get(key);
          }
        }
      }
    }
    return image;
  }
  
  static Class workbenchAdapterClass;
  
  private static URL installURL = FacesPlugin.getDefault().getBundle().getEntry("/"); //$NON-NLS-1$

  /**
   * Answer the image descriptor for the specified key, falling back to the
   * size-matched (16 or 32 pixel) notfound image descriptor.
   *
   * @param   key  the key
   * @return  the image descriptor for the specified key
   */
  public static ImageDescriptor getImageDescriptor(String key) {
    // Falls back to the notfound icon matching the key's size when the key's own descriptor is
    // null.
    ImageDescriptor result = primGetImageDescriptor(key);
    if (result == null)
      result = primGetImageDescriptor(getNotFoundKeyFor(key));
    return result;
  }
  
  /**
   * Derive the notfound key to be used for the specified key based on
   * the size of the original key.
   *
   * @param   key  the key
   * @return  the corresponding notfound key
   */
  private static String getNotFoundKeyFor(String key) {
    // The first run of digits in the key gives the size; for example "JSF_gear32_real" gives "32"
    // and so notfound32, while a key with no digits gives notfound16.
    int n = key.length();
    int i;
    for (i = 0; i < n; ++i)
      if (Character.isDigit(key.charAt(i)))
        break;
    if (i == n)
      return "notfound16";
    int j;
    for (j = i + 1; j < n; ++j)
      if (!Character.isDigit(key.charAt(j)))
        break;
    String numeral = key.substring(i, j);
    // A run too long for an int fails to parse and stays 0, which falls to the 16 pixel default.
    int value = 0;
    try {
      value = Integer.parseInt(numeral);
    } catch (NumberFormatException ignored) {
    }
    switch (value) {
      case 16:
        return "notfound16";
      case 32:
        return "notfound32";
    }
    return "notfound16"; // default to the 16 pixel notfound image
  }
  
  /**
   * Answer the image descriptor for the specified key.
   * The key is assumed to express the size of the image.
   * Does NOT answer a 'NotFound' image if the specified key is not defined.
   *
   * @see #getImageDescriptor(String)
   */
  private static ImageDescriptor primGetImageDescriptor(String key)
  {
    ImageDescriptor imgDescr = null;
    URL url = null;
    try
    {
      // The icon URL is "icons/" + key + ".gif", resolved against the bundle root.
      url = new URL(installURL, Locations.IMAGE_ICONS_PATH + key + Locations.IMAGE_FILE_SUFFIX_GIF); //$NON-NLS-1$
    } catch (MalformedURLException exception)
    {
      FacesPlugin.getLogger().log("Failed to load image for \"" + key + "\"", exception);
    }
    if (url != null)
      imgDescr = ImageDescriptor.createFromURL(url);
    if (imgDescr == null)
      FacesPlugin.getLogger().log("No image found for " + key);
    return imgDescr;
  }

}

/*
 * Location of Faces images.
 *
 */
class Locations {
  
  static final String IMAGE_ICONS_PATH = "icons/"; //$NON-NLS-1$
  static final String IMAGE_FILE_SUFFIX_GIF = ".gif"; //$NON-NLS-1$

  public static final String IMAGE_FACES_ACTION_16_REALIZED = "JSF_gear16_real"; //$NON-NLS-1$
  public static final String IMAGE_FACES_ACTION_16_UNREALIZED = "JSF_gear16_unreal"; //$NON-NLS-1$
  public static final String IMAGE_FACES_ACTION_32_REALIZED = "JSF_gear32_real"; //$NON-NLS-1$
  public static final String IMAGE_FACES_ACTION_32_UNREALIZED = "JSF_gear32_unreal"; //$NON-NLS-1$
  public static final String IMAGE_INTERFACE_16 = "interface16"; //$NON-NLS-1$ 
}
