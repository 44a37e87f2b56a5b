package com.ibm.etools.mft.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Manage the registry of images used in the UI.
 * This must be obtained and used only on the UI thread.
 * Call release on this class when the images are no longer needed.
 */

public class MFTImageRegistry 
{
  public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

  /**
   * One registry per process, bound to the display that first asks for it.
   */
  protected static MFTImageRegistry instance;
  // Holds ImageDescriptor[Image,refCount] key value pairs.
  protected Map imageMap;
  
  protected MFTImageRegistry(Display display) {
    imageMap = new HashMap();
    // The images are disposed together with the display, whatever their reference counts.
    display.disposeExec(new Runnable() { public void run() { dispose(); } });
  }
  
  public static MFTImageRegistry getInstance() {
    Display display = Display.getCurrent();
    if (display == null) {
      // Display.getCurrent is null off the UI thread, so the check also keeps access to the map
      // single-threaded.
      throw new SWTException("MFTImageRegistry may not be used from a non-UI thread.");
    }
    if (instance == null) {
      instance = new MFTImageRegistry(display);
    }
    return instance;
  }

  protected void dispose() {
    Iterator iterator = imageMap.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();
      MapValue mapValue = (MapValue)entry.getValue();
      Image image = mapValue.getImage();
      if (image != null && !image.isDisposed()) {
        image.dispose();
      }
    }
    imageMap.clear();
  }

  /**
   * Each call adds one reference that must be matched by one release of an equal descriptor, since
   * descriptors are the map keys.
   */
  public Image get(ImageDescriptor descriptor)
  {
    // A null ImageDescriptor indicates there is no image.
    if (descriptor == null) {
      return null;
    }
    // Check to see if this image descriptor is already in the registry.
    MapValue mapValue = (MapValue)imageMap.get(descriptor);
    // If the image was not in the registry, get a new one.
    if (mapValue == null)
    {
      // Get the image.
      Image image = descriptor.createImage(false);
      // Create a new MapValue object for this image.
      mapValue = new MapValue(image);
      // Add the image and the MapValue object to the registry.
      imageMap.put(descriptor, mapValue);
    }
    // Using a new object to hold the image and the reference count avoids
    // having to set the MapValue object to the new reference count, hence
    // referencing the object twice.
    else
    {
      // Add a reference to this image.
      mapValue.addRef();
    }
    // Return the image.
    return mapValue.getImage();
  }

  public void release(ImageDescriptor descriptor)
  {
    // Check to see if this image was in the image registry.
    // If it was not there, then ignore it.
    MapValue mapValue = (MapValue)imageMap.get(descriptor);
    if (mapValue != null)
    {
      // Release the image.
      int refs = mapValue.release();
      // If the reference count is 0 then dispose of the image and
      // remove it from the registry.
      if (refs == 0)
      {
        Image image = mapValue.getImage();
        if (image != null && !image.isDisposed()) {
          image.dispose();
        }
        // Remove the image from the registry.
        imageMap.remove(descriptor);
      }
    }
  }

  private final class MapValue 
  {
    private Image image;
    private int refCount; 
    public MapValue(Image image) 
    {
      super();
      this.image = image;
      // Initialize the reference count.
      this.refCount = 1;
    }
    public Image getImage()
    {
      return image;
    }
    public int addRef() 
    {
      return ++refCount;
    }
    public int release() 
    {
      return --refCount;
    }

  }; // MapValue

} // MFTImageRegistry
