/*
 * Builds a composite icon by drawing an optional overlay on top of a base image, with the
 * composite sized to the base image. The constructor reads the base image once to fix that size.
 * drawCompositeImage draws the base at the origin and then calls drawOverlay, which places the
 * overlay according to bits in the position flags. If either image has no data, DEFAULT_IMAGE_DATA
 * is used in its place.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class AdminElementImageDescriptor extends CompositeImageDescriptor
				implements IAlertConstants {

  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";
  
	private ImageDescriptor ivBaseImage;
	private Point ivImageSize;
	private int ivPosition;
	private ImageDescriptor ivOverlayImage;

	/**
	 * 
	 * Constructor for AdminElementImageDescriptor
	 */
	public AdminElementImageDescriptor(ImageDescriptor base, ImageDescriptor overlay, int position) {
		this.ivBaseImage = base;
		// The base descriptor must not be null; the assertion fails before getImageData is called
		// on it.
		Assert.isNotNull(this.ivBaseImage);
		ImageData baseData = base.getImageData();
		if (baseData == null) {
			baseData = DEFAULT_IMAGE_DATA;
		}
		// The size is captured once here and returned by getSize; drawing later does not recompute
		// it.
		this.ivImageSize = new Point(baseData.width, baseData.height);
		Assert.isNotNull(this.ivImageSize);
		this.ivOverlayImage = overlay;
		this.ivPosition = position;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.resource.CompositeImageDescriptor#drawCompositeImage(int, int)
	 */
	protected void drawCompositeImage(int width, int height) {
		ImageData baseImageData = ivBaseImage.getImageData();
		if (baseImageData == null) {
			baseImageData = DEFAULT_IMAGE_DATA;
		}
		drawImage(baseImageData, 0, 0);
		if (ivOverlayImage != null)
			drawOverlay();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.resource.CompositeImageDescriptor#getSize()
	 */
	protected Point getSize() {
		return ivImageSize;
	}
	/**
	 * Draws the overlay image, aligned right and/or bottom according to the position flags
	 */
	private void drawOverlay() {
	
		ImageData overlayImageData = ivOverlayImage.getImageData();
		if (overlayImageData == null) {
			overlayImageData = DEFAULT_IMAGE_DATA;
		}
		int xPos = 0;
		// With bit 0x20000 set, the overlay's right edge meets the base's right edge. For example,
		// a 16x16 base and a 7x8 overlay give xPos 16-7=9. Without the bit, xPos stays 0.
		if ((ivPosition & 0x20000) != 0) {
			xPos = ivImageSize.x - overlayImageData.width;
		}
		int yPos = 0;
		// Bit 0x400 does the same vertically: with the same sizes, yPos is 16-8=8. Without the
		// bit, the overlay sits at the top.
		if ((ivPosition & 0x400) != 0) {
			yPos = ivImageSize.y - overlayImageData.height;
		}
		drawImage(overlayImageData, xPos, yPos);
	}

}
