/*
 * Builds an image descriptor that paints a base image and then small status overlays along its
 * bottom-left edge, chosen by a bit mask of flags. The base descriptor, the flag mask and a
 * logical size are kept as fields. The composite framework asks getSize for the canvas size and
 * calls drawCompositeImage to paint onto it. Equality and hashing cover all three fields, so equal
 * descriptors can serve as shared cache keys.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class OverlayImageDescriptor extends CompositeImageDescriptor {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc."; //$NON-NLS-1$
	/**
	 * Flag bits that may be OR-ed together; each set bit adds one overlay, drawn in the order
	 * error, warning, runnable.
	 */
	public final static int WARNING = 0x20;
	public final static int ERROR = 0x40;
	public final static int RUNNABLE = 0x100;

	private ImageDescriptor fBaseImage;
	private int fFlags;
	private Point fSize;
	
	/**
	 * Assertions reject a null base, a null size or a negative mask; unlike setImageSize, the
	 * size's coordinates are not checked here.
	 */
	public OverlayImageDescriptor(ImageDescriptor baseImage, int flags,
			Point size) {
		this.fBaseImage = baseImage;
		Assert.isNotNull(this.fBaseImage);
		this.fFlags = flags;
		Assert.isTrue(this.fFlags >= 0);
		this.fSize = size;
		Assert.isNotNull(this.fSize);
	}

	public void setAdornments(int adornments) {
		Assert.isTrue(adornments >= 0);
		this.fFlags = adornments;
	}

	public int getAdronments() {
		return (this.fFlags);
	}

	public void setImageSize(Point size) {
		Assert.isNotNull(size);
		Assert.isTrue(size.x >= 0 && size.y >= 0);
		this.fSize = size;
	}

	/**
	 * Returns a copy, whereas getSize below hands out the stored Point itself.
	 */
	public Point getImageSize() {
		return new Point(this.fSize.x, this.fSize.y);
	}

	protected Point getSize() {
		return (this.fSize);
	}

	/**
	 * Class object for this type, resolved by name on the first equals call and reused afterwards;
	 * a failed lookup becomes NoClassDefFoundError.
	 */
	static Class overlayClass;

	public boolean equals(Object object) {
		Class c;
		if ((c = overlayClass) == null) {
			try {
				c = Class
						.forName("com.ibm.etools.mft.navigator.OverlayImageDescriptor");
			} catch (ClassNotFoundException exc) {
				throw new NoClassDefFoundError(exc.getMessage());
			}
			overlayClass = c;
		}

		// Only exact instances of this class match, so a subclass instance compares unequal.
		if (!c.equals(object.getClass())) {
			return (false);
		}
		OverlayImageDescriptor bid = (OverlayImageDescriptor) object;
		return (this.fBaseImage.equals(bid.fBaseImage))
				&& (this.fFlags == bid.fFlags)
				&& (this.fSize.equals(bid.fSize));
	}

	/**
	 * ORs the three field hashes together; descriptors that are equal under equals get the same
	 * value.
	 */
	public int hashCode() {
		return ((this.fBaseImage.hashCode()) | (this.fFlags) | (this.fSize
				.hashCode()));
	}

	/**
	 * The base is drawn at the origin, with the framework's default image data standing in when
	 * the base yields none; overlays go on top.
	 */
	protected void drawCompositeImage(int width, int height) {
		ImageData bg = this.fBaseImage.getImageData();
		if (bg == null) {
			bg = DEFAULT_IMAGE_DATA;
		}
		drawImage(bg, 0, 0);
		drawBottomLeft();
	}

	/**
	 * Each overlay's bottom edge meets the bottom of the logical size, and x advances by each
	 * drawn width: with a 16x16 size and 8x8 overlays, ERROR|WARNING puts the error at (0,8) and
	 * the warning at (8,8).
	 */
	private void drawBottomLeft() {
		ImageData data;
		int x = 0;
		Point size = getSize();
		if ((this.fFlags & ERROR) != 0) {
			data = NavigatorPlugin.getInstance().getImageDescriptor(
					"full/ovr16/error_co.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x += data.width;
		}
		if ((this.fFlags & WARNING) != 0) {
			data = NavigatorPlugin.getInstance().getImageDescriptor(
					"full/ovr16/warning_co.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x += data.width;
		}
		if ((this.fFlags & RUNNABLE) != 0) {
			data = NavigatorPlugin.getInstance().getImageDescriptor(
					"full/ovr16/runnable_co.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x += data.width;
		}
	}
}
