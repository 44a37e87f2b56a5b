/*
 * Builds breakpoint icons by drawing a base image looked up by key. When the INSTALLED flag is
 * set, it also draws an overlay in the lower-left corner, choosing the variant by the ENABLED
 * flag. The size comes from the base image and is cached on first use. Equality and hash depend
 * only on the base image and the flags, so two descriptors with the same key and flags compare
 * equal.
 */
package com.ibm.etools.mft.vfd.esql.model;

import com.ibm.etools.mft.vfd.esql.ESQLDebugImages;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * Description of a decorated breakpoint image.
 */
public class ESQLBreakpointImageDescriptor extends CompositeImageDescriptor {

	public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * The flags are single bits combined with OR; for example, INSTALLED | ENABLED gives 0x0024.
	 */
	public static final int INSTALLED = 0x0004;
	public static final int ENABLED = 0x0020;

	private String fBaseImageKey;
	private int fFlags;
	private Point fSize;

	/**
	 * Creates a new Descriptor
	 */
	public ESQLBreakpointImageDescriptor(final String symbolicName, final int flags) {
		fBaseImageKey= symbolicName;
		fFlags= flags;
	}

	/* (non java doc)
	 * Method declared on CompositeImageDescriptor.
	 */
	protected void drawCompositeImage(final int width, final int height) {
		ImageData bg = getBaseImage().getImageData();
		// Falls back to the CompositeImageDescriptor default data when the base image has none.
		if (bg == null) {
			bg = DEFAULT_IMAGE_DATA;
		}
		drawImage(bg, 0, 0);
		drawOverlays();
	}

	/**
	 * Draw the overlays if any.
	 */
	protected void drawOverlays() {
		int flags= getFlags();
 
		int x= 0;
		int y= 0;
		ImageData data= null;
		if ((flags & INSTALLED) != 0) {
			int i = 1;
			ImageData ma = null;
			int ypos = getSize().y;
			if ((flags & ENABLED) != 0) {
				ma = ESQLDebugImages.getImage("IMG_OVERLAP_BREAKPOINT_INSTALLED").getImageData();
			} else {
				ma = ESQLDebugImages.getImage("IMG_OVERLAP_BREAKPOINT_INSTALLED_DISABLED").getImageData();	
			}
			// The overlay sits one pixel from the left and flush with the bottom: with a 16-pixel
			// base and a 7-pixel overlay, it is drawn at y 9.
			drawImage(ma, i, ypos - ma.height);
		}
	}

	/*
	 * @see CompositeImageDescriptor#getSize()
	 */
	protected Point getSize() {
		if (fSize == null) {
			ImageData id= getBaseImage().getImageData();
			fSize= new Point(id.width, id.height);
		}
		return fSize;
	}

	/**
	 * Returns the base image.
	 */
	protected Image getBaseImage() {
		return ESQLDebugImages.getImage(fBaseImageKey);
	}

	/**
	 * Returns the flags.
	 */
	protected int getFlags() {
		return fFlags;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(final Object object) {
		if (!(object instanceof ESQLBreakpointImageDescriptor)) {
			return false;
		}
 
		ESQLBreakpointImageDescriptor other= (ESQLBreakpointImageDescriptor)object;
		return (getBaseImage().equals(other.getBaseImage()) && getFlags() == other.getFlags());
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// ORing in the flags keeps equal descriptors equal in hash, since equals compares the same
		// two values; for example, a base hash of 0x100 with flags 0x24 gives 0x124.
		return getBaseImage().hashCode() | getFlags();
	}
}
