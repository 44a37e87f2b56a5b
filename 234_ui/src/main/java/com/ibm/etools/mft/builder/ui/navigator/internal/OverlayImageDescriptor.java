package com.ibm.etools.mft.builder.ui.navigator.internal;

import com.ibm.etools.mft.builder.ui.BuilderUiPlugin;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Draws a base image with error and/or warning badges along its bottom-left edge, within the size
 * given by fSize.
 */
public class OverlayImageDescriptor extends CompositeImageDescriptor {
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /** Flag to render the "warning" overlay */
  public static final int WARNING = 0x0020;

  /** Flag to render the "error" overlay */
  public static final int ERROR = 0x0040;

  /** Flags to render the icon overlays */
  private int fFlags;

  /** The base image to render adornments for */
  private ImageDescriptor fBaseImage;

  /** The size of the final image */
  private Point fSize;

  /**
   * Creates a new overlay icon with the given base image, adornment flags, and size.
   * The size must not be <code>null</code>. The flag values are defined as union of the
   * flags defined in this class.
   *
   * @param baseImage the base image.
   * @param callerFlags the adorment flags
   * @param size the size of the resulting image
   */
  public OverlayImageDescriptor(ImageDescriptor baseImage, int callerFlags, Point size) {
    fBaseImage = baseImage;
    Assert.isNotNull(fBaseImage);
    fFlags = callerFlags;
    // Flags must be non-negative, and a null base or size fails the Assert. Unlike setImageSize,
    // the constructor does not check that the size components are non-negative.
    Assert.isTrue(fFlags >= 0);
    fSize = size;
    Assert.isNotNull(fSize);
  }

  /**
   * Sets the flags of the adornment.
   *
   * @param callerFlags the adorment flags
   */
  public void setAdornments(int callerFlags) {
    Assert.isTrue(callerFlags >= 0);
    fFlags = callerFlags;
  }

  
  /**
   * Returns the current adornment flags or value.
   *
   * @return the current adornment flags or value.
   */
  public int getAdronments() {
    return fFlags;
  }

  /**
   * Sets the size of the image created by calling {@link #createImage()}.
   *
   * @param size the size of the image returned from calling {@link #createImage()}
   *
   * @see ImageDescriptor#createImage()
   */
  public void setImageSize(Point size) {
    Assert.isNotNull(size);
    Assert.isTrue(size.x >= 0 && size.y >= 0);
    fSize = size;
  }

  /**
   * Returns the size of the image created by calling {@link #createImage()}.
   *
   * @return the size of the image created by calling {@link #createImage()}
   * @see ImageDescriptor#createImage()
   */
  public Point getImageSize() {
    // Returns a copy so callers cannot change the stored size. getSize hands out the stored Point
    // itself.
    return new Point(fSize.x, fSize.y);
  }

  /**
   * Returns the size of the image created by calling {@link #createImage()}.
   * <p>
   * This method is equivalent to <code>getImageSize()</code>.
   * </p>
   *
   * @return the size of the image created by calling {@link #createImage()}
   * @see org.eclipse.jface.resource.CompositeImageDescriptor#getSize()
   */
  protected Point getSize() {
    return fSize;
  }

  /*
   * @see Object#equals(Object)
   */

  public boolean equals(Object object) {
    // Requires the exact class, so a subclass instance is never equal.
    if (!(object.getClass()).equals((overlayImageDescriptorClass == null ? (overlayImageDescriptorClass = classForName("com.ibm.etools.mft.builder.ui.navigator.internal.OverlayImageDescriptor")) : overlayImageDescriptorClass)))
      return false;
    OverlayImageDescriptor other = (OverlayImageDescriptor) object;
    return (fBaseImage.equals(other.fBaseImage) && fFlags == other.fFlags && fSize.equals(other.fSize));
  }
  static Class overlayImageDescriptorClass;

  /*
   * @see Object#hashCode()
   */
  public int hashCode() {
    // Every field used here is also compared in equals, so equal descriptors get equal hashes.
    return fBaseImage.hashCode() | fFlags | fSize.hashCode();
  }

  /*
   * @see CompositeImageDescriptor#drawCompositeImage(int, int)
   */

  protected void drawCompositeImage(int width, int height) {
    ImageData bg;
    // If the base descriptor has no image data, DEFAULT_IMAGE_DATA is drawn so the badges still
    // render.
    if ((bg = fBaseImage.getImageData()) == null)
      bg = DEFAULT_IMAGE_DATA;

    // The base is drawn first so the badges paint over it.
    drawImage(bg, 0, 0);

    drawBottomLeft();
  }

  /**
   * Badges are bottom-aligned to getSize(), not to the base image. For a 16-high size and an
   * 8-high badge, y = 16 - 8 = 8.
   */
  private void drawBottomLeft() {
    Point size = getSize();
    int x = 0;
    ImageData data = null;

    // The error badge goes at x = 0. The warning badge starts after it, for example at x = 8 if
    // the error badge is 8 wide.
    if ((fFlags & ERROR) != 0) {
      data = BuilderUiPlugin.getInstance().getImageDescriptor("full/ovr16/error_co.gif").getImageData();
      drawImage(data, x, size.y - data.height);
      x += data.width;
    }
    if ((fFlags & WARNING) != 0) {
      data = BuilderUiPlugin.getInstance().getImageDescriptor("full/ovr16/warning_co.gif").getImageData();
      drawImage(data, x, size.y - data.height);
      x += data.width;
    }
  }
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
