/*
 * Builds an image descriptor that paints an optional overlay image on top of a base image, at a
 * corner position picked by a Quad value. The composite's size comes only from the base image, so
 * a larger overlay is clipped rather than enlarging the result. drawCompositeImage paints the base
 * first at the origin and the overlay after it, so the overlay covers the base where they meet.
 */
package com.ibm.etools.pushable.ui.internal;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Composite image that draws an overlay image on top of a base image, placed
 * in a selectable quadrant of the base image.
 */
public class LocalMappingProblemOverlayImage extends CompositeImageDescriptor {

	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved";
		

	ImageDescriptor base;
	ImageDescriptor overlay;
	Quad quad;

	public enum Quad {
		NE, SE, SW, NW
	}

	
	public LocalMappingProblemOverlayImage(ImageDescriptor base, ImageDescriptor overlay,Quad quad) {
		// The base must be non-null because both getSize and drawCompositeImage read it; overlay
		// may be null, and then only the base is drawn.
		Assert.isNotNull(base);
		this.base= base;
		this.overlay = overlay;
		this.quad = quad;
	}

	public LocalMappingProblemOverlayImage(ImageDescriptor base, ImageDescriptor overlay) {
		// Defaults to SE, which puts the overlay at the bottom-right: for a 16x16 base and a 7x8
		// overlay it is drawn at (9, 8).
		this(base,overlay,Quad.SE);
	}
	
	protected void drawCompositeImage(int width, int height) {
		ImageData bid= base.getImageData();
		drawImage(bid, 0, 0);
		if(overlay != null) {
			ImageData id = overlay.getImageData();
			switch (quad)
            {
                case NE:
                    // Draws at x 0 with the overlay's bottom edge on the base's bottom edge.
                    drawImage(id, 0, bid.height - id.height);
                    break;
                case SE:
                    drawImage(id, bid.width - id.width, bid
                            .height - id.height);
                    break;
            case SW:
                // Draws with the overlay's right edge on the base's right edge, at y 0.
                drawImage(id, bid.width - id.width, 0);
                break;
            case NW:
                drawImage(id, 0, 0);
                break;
            }
		}
	}

	protected Point getSize() {
		return new Point(base.getImageData().width, base.getImageData().height);
	}

}
