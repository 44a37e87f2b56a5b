package com.ibm.etools.mft.bar.editor.utils;

import com.ibm.etools.mft.bar.editor.BAREditorPlugin;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Draws its flag overlays side by side along the bottom-left of the base image.
 */
public class OverlayImageDescriptor extends CompositeImageDescriptor
{

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

	/**
	 * Constant to indicate if a resource should show a warning
	 */
	public static final int WARNING = 0x20;

	/**
	 * Constant to indicate if a resource should show an error
	 */
	public static final int ERROR = 0x40;

	/**
	 * Constant to indicate if a resource is deployable
	 */
	public static final int DEPLOYABLE = 0x80;

	/**
	 * Constant to indicate if a BarFile is currently out of date
	 */
	public static final int BAR_STALE = 0x02|0x04|0x10;


	/**
	 * The image held upon which to put the overlays.
	 */	
	private ImageDescriptor fBaseImage;
	
	/**
	 * Flags for the adornments
	 */
	private int fFlags;
	
	/**
	 * The size of the image held upon which to put the overlays.
	 */	
	private Point fSize;
	
	/**
	 * Creates a new OverlayImageDescriptor with overlays of flags on top of
	 * baseImage.
	 */
	public OverlayImageDescriptor(ImageDescriptor baseImage, int flags, Point size) {
		fBaseImage= baseImage;
		Assert.isNotNull(fBaseImage);
		fFlags= flags;
		// Flags must be non-negative; any other bits have no effect on drawing.
		Assert.isTrue(fFlags >= 0);
		fSize= size;
		Assert.isNotNull(fSize);
	}
	
	/**
	 * Sets the adornments.
	 * @param adornments The adornments to set
	 */
	public void setAdornments(int adornments) {
		Assert.isTrue(adornments >= 0);
		fFlags= adornments;
	}
	
	/**
	 * Returns the current adornments.
	 * @return Returns int
	 */
	public int getAdronments() {
		return fFlags;
	}
	
	/**
	 * Sets the size of the image created by calling createImage().
	 * @param size The size to set
	 */
	public void setImageSize(Point size) {
		Assert.isNotNull(size);
		Assert.isTrue(size.x >= 0 && size.y >= 0);
		fSize= size;
	}
	
	/**
	 * Returns the size of the image created by calling createImage().
	 * @return Returns a Point
	 */
	public Point getImageSize() {
		// Returns a copy, so callers cannot change the stored size through the returned Point.
		return new Point(fSize.x, fSize.y);
	}

	/* (non-Javadoc)
	 * @see CompositeImageDescriptor#getSize()
	 */
	protected Point getSize() {
		return fSize;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (OverlayImageDescriptor.class.equals(object.getClass())) {
			OverlayImageDescriptor other= (OverlayImageDescriptor) object;
			// Equality needs the same base image, flags and size, so the descriptor can serve as
			// an image cache key.
			return (fBaseImage.equals(other.fBaseImage) && fFlags == other.fFlags && fSize.equals(other.fSize));
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// OR-combined hash; it stays consistent with equals even though many values collide.
		return fBaseImage.hashCode() | fFlags | fSize.hashCode();
	}

	/* (non-Javadoc)
	 * @see CompositeImageDescriptor#drawCompositeImage(int, int)
	 */
	protected void drawCompositeImage(int width, int height) {
		ImageData bg;
		// If the base image data is missing, the default image is drawn and the overlays still go
		// on top.
		if ((bg= fBaseImage.getImageData()) == null) {
			bg= DEFAULT_IMAGE_DATA;
		}
		
		drawImage(bg, 0, 0);
		drawBottomLeft();
	}
	
	
	/**
	 * Overlays are laid out left to right in the order error, warning, deployable, stale, each one
	 * bottom-aligned and shifted right by the width of the one before; with two 7-pixel overlays
	 * the second starts at x=7.
	 */
	private void drawBottomLeft() {
		Point size= getSize();
		int x= 0;
		ImageData data= null;
		if ((fFlags & ERROR) != 0) {
			data= BAREditorPlugin.getInstance().getImageDescriptor("full/ovr16/error_co.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x+= data.width;
		}	
		if ((fFlags & WARNING) != 0) {
			data= BAREditorPlugin.getInstance().getImageDescriptor("full/ovr16/warning_co.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x+= data.width;	
		}
		if ((fFlags & DEPLOYABLE) != 0) {
			data= BAREditorPlugin.getInstance().getImageDescriptor("full/ovr16/deployed_ovr.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x+= data.width;
		}
		if ((fFlags & BAR_STALE) != 0) {
			data= BAREditorPlugin.getInstance().getImageDescriptor("full/ovr16/stale_bar_ovr.gif").getImageData();
			drawImage(data, x, size.y - data.height);
			x+= data.width;
		}
	}
}
