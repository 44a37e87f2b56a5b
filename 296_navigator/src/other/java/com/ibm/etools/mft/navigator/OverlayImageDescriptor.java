/*
 * Builds an icon from a base image with small error, warning and runnable overlays along its
 * bottom edge, chosen by bit flags. The composite-image base class asks getSize for the canvas and
 * then calls drawCompositeImage; equals and hashCode let instances serve as keys in an image
 * cache.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class OverlayImageDescriptor extends CompositeImageDescriptor {
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";

	/**
	 * The flags are independent bits and can be combined, e.g. ERROR | WARNING = 0x0060 draws both
	 * overlays.
	 */
	public static final int WARNING = 0x0020;

	public static final int ERROR = 0x0040;

	public static final int RUNNABLE = 0x0100;

	private ImageDescriptor fBaseImage;

	private int fFlags;

	private Point fSize;

	public OverlayImageDescriptor(ImageDescriptor baseImage, int adornments, Point size) {
		fBaseImage = baseImage;
		Assert.isNotNull(fBaseImage);
		fFlags = adornments;
		// Negative flag values are rejected, here and in setAdornments.
		Assert.isTrue(fFlags >= 0);
		fSize = size;
		Assert.isNotNull(fSize);
	}

	public void setAdornments(int adornments) {
		Assert.isTrue(adornments >= 0);
		fFlags = adornments;
	}

	public int getAdronments() {
		return fFlags;
	}

	public void setImageSize(Point size) {
		Assert.isNotNull(size);
		Assert.isTrue(size.x >= 0 && size.y >= 0);
		fSize = size;
	}

	public Point getImageSize() {
		// Hands out a copy, so changing the returned point does not change the size used for
		// drawing.
		return new Point(fSize.x, fSize.y);
	}

	protected Point getSize() {
		return fSize;
	}

	public boolean equals(Object object) {
		if (object == null)
			return false;

		// The class object is looked up by name once and kept in the static overlayClass field.
		if (null == overlayClass) {
			try {
				overlayClass = Class.forName("com.ibm.etools.mft.navigator.OverlayImageDescriptor");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

		}

		// Requires exactly the same runtime class, so a subclass instance is never equal to this
		// one.
		if (!overlayClass.equals(object.getClass()))
			return false;

		OverlayImageDescriptor other = (OverlayImageDescriptor) object;
		return (fBaseImage.equals(other.fBaseImage) && fFlags == other.fFlags && fSize.equals(other.fSize));
	}

	public int hashCode() {
		// Each part comes from a field that equals compares, so equal descriptors always get equal
		// hash codes.
		return fBaseImage.hashCode() | fFlags | fSize.hashCode();
	}

	protected void drawCompositeImage(int width, int height) {
		ImageData bg = fBaseImage.getImageData();
		// When the base descriptor yields no pixel data, the library's default image is drawn
		// instead.
		if (bg == null)
			bg = DEFAULT_IMAGE_DATA;

		drawImage(bg, 0, 0);
		drawBottomLeft();
	}

	private void drawBottomLeft() {
		Point size = getSize();
		int x = 0;
		// Overlays go left to right in the order error, warning, runnable, each touching the
		// bottom edge: on a 16-high icon an 8x8 error overlay lands at (0, 8), and the next one
		// starts at x = 8.
		if ((fFlags & ERROR) != 0) {
			ImageData data = NavigatorPlugin.getInstance().getImageDescriptor("full/ovr16/error_co.gif").getImageData();
			drawImage(data, x, size.y - data.height );
			x += data.width;
		}
		if ((fFlags & WARNING) != 0) {
			ImageData data = NavigatorPlugin.getInstance().getImageDescriptor("full/ovr16/warning_co.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x += data.width;
		}

		if ((fFlags & RUNNABLE) != 0) {
			ImageData data = NavigatorPlugin.getInstance().getImageDescriptor("full/ovr16/runnable_co.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x += data.width;
		}
	}

	private static Class overlayClass = null;

}
