/*
 * Composes a 16 by 16 icon by drawing a base image and then an overlay image in one corner chosen
 * by the quadrant number. CompositeImageDescriptor calls drawCompositeImage with the size from
 * getSize, and each corner method offsets the overlay by its own width or height so that its edge
 * meets the icon's edge.
 */
package com.ibm.etools.jsf.debug.internal.util;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

public class OverlayImage extends CompositeImageDescriptor {
	private Point fSize = new Point(16, 16);
	
	private Image fBase;
	
	private ImageDescriptor fOverlay;
	
	private int fQuadrant;

	/**
	 * @param quadrant 0 top left, 1 top right, 2 bottom left, 3 bottom right
	 */
	public OverlayImage(Image base, ImageDescriptor overlayImage, int quadrant) {
		super();
		fBase = base;
		fOverlay = overlayImage;
		fQuadrant = quadrant;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.resource.CompositeImageDescriptor#drawCompositeImage(int, int)
	 */
	protected void drawCompositeImage(int width, int height) {
		ImageData bg = fBase.getImageData();
		drawImage(bg, 0, 0);
		// Any quadrant outside 0 to 3 draws the base image alone.
		switch (fQuadrant) {
			case 0: {
				drawTopLeft();
				break;
			}
			case 1: {
				drawTopRight();
				break;
			}
			case 2: {
				drawBottomLeft();
				break;
			}
			case 3: {
				drawBottomRight();
				break;
			}
		}
	}
	
	protected void drawTopLeft() {
		ImageData id = fOverlay.getImageData();
		drawImage(id, 0, 0);
	}
	
	protected void drawTopRight() {
		ImageData id = fOverlay.getImageData();
		// For example, a 7-pixel-wide overlay starts at x = 16 - 7 = 9, so its right edge lines up
		// with the icon's right edge.
		drawImage(id, getSize().x - id.width, 0);
	}
	
	protected void drawBottomLeft() {
		ImageData id = fOverlay.getImageData();
		drawImage(id, 0, getSize().y - id.height);
	}
	
	protected void drawBottomRight() {
		ImageData id = fOverlay.getImageData();
		drawImage(id, getSize().x - id.width, getSize().y - id.height);
	}
	
	protected Point getSize() {
		return fSize;
	}
}
