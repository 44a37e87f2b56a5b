/*
 * Image descriptor that draws a base image and then places error and warning overlays along its
 * bottom-left edge, chosen by bit flags. Equality covers the base image, flags and size, so equal
 * requests can share one cached image in an image registry.
 */
package com.ibm.etools.fcb.outline;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class OverlayImageDescriptor extends CompositeImageDescriptor {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final int WARNING = 0x020;
	/**
	 * The flags are bits and can be combined: 0x060 asks for both overlays.
	 */
	public static final int ERROR = 0x040;

	private ImageDescriptor fBaseImage;
	private int fFlags;
	/**
	 * Size of the composite image; overlays are aligned to its bottom edge.
	 */
	private Point fSize;

	public OverlayImageDescriptor(ImageDescriptor baseImage, int flags, Point size) {
		fBaseImage= baseImage;
		Assert.isNotNull(fBaseImage);
		
		fFlags= flags;
		Assert.isTrue(fFlags >= 0);
		
		fSize= size;
		Assert.isNotNull(fSize);
	}

	public void setAdornments(int adornments) {
		Assert.isTrue(adornments >= 0);
		fFlags= adornments;
	}
	
	public int getAdronments() {
		return fFlags;
	}
	
	public void setImageSize(Point size) {
		Assert.isNotNull(size);
		Assert.isTrue(size.x >= 0 && size.y >= 0);
		fSize= size;
	}
	
	public Point getImageSize() {
		// Returns a copy, so callers cannot change this descriptor's size.
		return new Point(fSize.x, fSize.y);
	}
	
	protected Point getSize() {
		return fSize;
	}
	
	public boolean equals(Object object) {
		// Requires the exact class, so a subclass instance never counts as equal.
		if (object == null || ! (OverlayImageDescriptor.class.equals(object.getClass())))
			return false;
			
		OverlayImageDescriptor other= (OverlayImageDescriptor) object;
		return ((fBaseImage.equals(other.fBaseImage)) && (fFlags == other.fFlags) && fSize.equals(other.fSize));
	}
	
	public int hashCode() {
		// Equal descriptors have equal parts, so they produce the same hash.
		return fBaseImage.hashCode() | fFlags | fSize.hashCode();
	}

	protected void drawCompositeImage(int width, int height) {
		ImageData bg;
		if ((bg= fBaseImage.getImageData()) == null)
			bg= DEFAULT_IMAGE_DATA;

		drawImage(bg, 0, 0);
		drawBottomLeft();
	}

	private void drawBottomLeft() {
		Point size= getSize();
		int x = 0;
		ImageData data = null;
		// Overlays are placed left to right from x = 0: with both flags on a 16x16 size and a 7x8
		// overlay, the error overlay goes at (0, 8), x becomes 7, and the warning overlay goes at
		// (7, 8).
		if ((fFlags & ERROR) != 0) {
			data= getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ovr16/error_co.gif").getImageData();
			if (data != null) {
				drawImage(data, x, size.y - data.height);
				x += data.width;
			}
		}
		if ((fFlags & WARNING) != 0) {
			data= getImageDescriptor("platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ovr16/warning_co.gif").getImageData();
			if (data != null) {
				drawImage(data, x, size.y - data.height);
				x += data.width;
			}
		}
	}
	
	// Loads the image at the given URL, or the missing-image descriptor if the URL is malformed
	private ImageDescriptor getImageDescriptor(String imageURLString) {
		try {
			return ImageDescriptor.createFromURL(new URL(imageURLString));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}
}
