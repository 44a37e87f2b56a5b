/*
 * Shares one SWT Image per ImageDescriptor among callers on the UI thread. getInstance lazily
 * creates a single registry tied to the current Display. get creates or reuses the image and
 * counts a reference, and release decrements the count and disposes the image at zero. Disposal of
 * the Display frees every image still held.
 */
package com.ibm.etools.sfm.language;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * Registry for language images. This is intended to help avoid creating multiple images for the same ImageDescriptor.
 * Images are reference counted and disposed when released for the last time or when the display is disposed.
 */
public class LanguageImageRegistry
{
  public static final String copyright   = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected static LanguageImageRegistry instance;
  /**
   * Maps each descriptor to a MapValue holding its image and count, so descriptors are matched by
   * their equals and hashCode.
   */
  protected Map imageMap = new HashMap();

  protected LanguageImageRegistry(Display display)
  {
    super();

    // Ties image lifetime to the display, so images still referenced when it shuts down are
    // disposed as well.
    display.disposeExec(new Runnable()
    {
      public void run()
      {
        LanguageImageRegistry.this.dispose();
      }
    });
  }

  public static LanguageImageRegistry getInstance()
  {
    Display display = Display.getCurrent();
    if (display == null)
      throw new SWTException("LanguageImageRegistry may not be used from a non-UI thread.");
    // Created once and bound to the display current at the first call; later calls from another
    // display reuse it.
    if (instance == null)
      instance = new LanguageImageRegistry(display);
    return instance;
  }

  protected void dispose()
  {
    Iterator i = imageMap.entrySet().iterator();
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry) i.next();
      MapValue value = (MapValue) entry.getValue();
      Image image = value.getImage();
      if (image != null && !image.isDisposed())
      {
        image.dispose();
      }
    }
    imageMap.clear();
  }

  public Image get(ImageDescriptor descriptor)
  {
    if (descriptor == null) return null;

    MapValue value = (MapValue) imageMap.get(descriptor);
    if (value == null)
    {
      // With false, JFace returns null instead of a default image when loading fails, so a null
      // image is cached and counted like any other.
      Image image = descriptor.createImage(false);
      value = new MapValue(image);
      imageMap.put(descriptor, value);
    }
    else
    {
      value.addRef();
    }
    return value.getImage();
  }

  public void release(ImageDescriptor descriptor)
  {
    MapValue value = (MapValue) imageMap.get(descriptor);
    if (value != null)
    {
      // Example: two get calls leave the count at 2; the first release leaves 1 and keeps the
      // image, and the second reaches 0, disposes it and drops the entry. Descriptors not in the
      // map are ignored.
      if (value.release() == 0)
      {
        Image image = value.getImage();
        if (image != null && !image.isDisposed())
        {
          image.dispose();
        }
        imageMap.remove(descriptor);
      }
    }
  }
  
  private final class MapValue
  {
    private Image image;
    private int   refCount;

    public MapValue(Image image)
    {
      this.image = image;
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
  }

}
