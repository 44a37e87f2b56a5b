package com.ibm.etools.webservice.discovery.ui;

import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.swt.graphics.Image;

/**
 * Image descriptor is the easiest way to add an image to a button. Using this requires disposing of the image. This class
 * consolidates all the images into one resource so that they can be get at and disposed of whenever.
 */
public class ImageHelper {
  /**
   * The cache is keyed by relative path, so each path creates at most one Image until clearImages
   * runs. Callers share the cached instances and must not dispose of them themselves.
   */
  private static Hashtable imagesToDispose = new Hashtable();

  /**
   * Gets an image associated with this relative path.
   * 
   * @param path
   *          The relative URL of the image.
   * @return An image for the specified path using an image descriptor.
   */
  public static Image getImage(String path){
    // containsKey followed by get is not atomic as a pair. Two threads requesting the same new
    // path could each create an image, and the first one would leak.
    if (imagesToDispose.containsKey(path))
      return (Image) imagesToDispose.get(path);
    else {
      // The Image holds a native resource, so it is registered for disposal. A null descriptor for
      // an unknown path would throw here.
      Image image = WebServiceDiscoveryUIPlugin.getImageDescriptor(path).createImage();
      imagesToDispose.put(path, image);
      return image;
    }
  }

  /**
   * Disposes of all of the registered images.
   */
  public static void clearImages(){
    Enumeration e = imagesToDispose.elements();
    Image image = null;

    while (e.hasMoreElements()){
      image = (Image) e.nextElement();

      // The disposed check avoids disposing twice when a caller has already freed a shared image.
      if (!image.isDisposed()){
        image.dispose();
      }
    }

    // The cache is cleared after disposal, so a later getImage for the same path creates a fresh
    // Image instead of returning a disposed one.
    imagesToDispose.clear();
  }
}
