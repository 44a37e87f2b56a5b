/*
 * Builds a composite icon: a base image with an error overlay, a warning overlay, both or neither
 * at its bottom-left corner, chosen by bits in the flags. The inherited image-creation path calls
 * getSize and then drawCompositeImage, which paints the base first so the overlays lie on top of
 * it. Equality and hashing cover the base image, the flags and the size together.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/**
 * An image descriptor that draws error and warning overlays on a base image.
 * 
 */
public class ErrorOverlayImageDescriptor extends CompositeImageDescriptor {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * These bit masks are tested independently against the flags, so 0x60 requests both overlays
	 * and 0 requests none.
	 */
	public final static int WARNING = 0x20;
	public final static int ERROR = 0x40;

	private ImageDescriptor fBaseImage;
	private int fFlags;
	private Point fSize;

	public ErrorOverlayImageDescriptor(ImageDescriptor baseImage, int flags,Point size) {
		fBaseImage = baseImage;
		Assert.isNotNull(fBaseImage);
		fFlags = flags;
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
		// Returns a copy, so changing the returned point does not alter the stored size; getSize
		// below hands out the stored instance itself.
		return new Point(fSize.x, fSize.y);
	}

	/**
	 * @see CompositeImageDescriptor#getSize()
	 */
	protected Point getSize() {
		return fSize;
	}

	/*
	 * @see Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (!ErrorOverlayImageDescriptor.class.equals(object.getClass()))
			return false;

		ErrorOverlayImageDescriptor other = (ErrorOverlayImageDescriptor) object;
		return (fBaseImage.equals(other.fBaseImage) && fFlags == other.fFlags && fSize.equals(other.fSize));
	}

	/*
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		return fBaseImage.hashCode() | fFlags | fSize.hashCode();
	}

	/*
	 * @see CompositeImageDescriptor#drawCompositeImage(int, int)
	 */
	protected void drawCompositeImage(int width, int height) {
		ImageData bg = null;
		bg = fBaseImage.getImageData();
		// When the base descriptor yields no image data, the inherited default image data is
		// painted instead, so the overlays still have a background.
		if (bg == null)
			bg = DEFAULT_IMAGE_DATA;
		drawImage(bg, 0, 0);

		drawBottomLeft();
	}

	private void drawBottomLeft() {
		Point pos = getSize();
		int x = 0;
		ImageData data = null;
		if ((fFlags & ERROR) != 0) {		
			
			MSGAbstractPlugin plugin = (MSGAbstractPlugin) MSGEditorPlugin.getPlugin();
			String imageLocation = "icons/full/ovr16/error_co.gif"; //$NON-NLS-1$
			Image image = plugin.getImage(imageLocation);

			data = image.getImageData();
			// Each overlay is bottom-aligned: with a size 16 pixels high and an overlay 8 pixels
			// high, the overlay is drawn at y = 8.
			drawImage(data, x, pos.y - data.height);
			x += data.width;
		}
		if ((fFlags & WARNING) != 0) {	
			
			MSGAbstractPlugin plugin = (MSGAbstractPlugin) MSGEditorPlugin.getPlugin();
			String imageLocation = "icons/full/ovr16/warning_co.gif"; //$NON-NLS-1$
			Image image = plugin.getImage(imageLocation);

			data = image.getImageData();
			// Because x has moved past the error overlay, setting both bits puts the warning to
			// the right of the error; with the warning bit alone it starts at x = 0.
			drawImage(data, x, pos.y - data.height);
			x += data.width;
		}
	}
}
