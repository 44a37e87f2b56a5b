/*
 * Builds a fixed 27 by 16 tree icon by painting the shared blank space image and then the base
 * image over it at the origin, so the base sits at the left edge. WSViewer uses it for its first
 * four images.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;

import org.eclipse.jface.resource.CompositeImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;

/*
 * Class for extending an image width
 * Used for placing child items next to parent items in a tree
 */
public class WideImageDescriptor extends CompositeImageDescriptor {
	public static final String copyright = " \u00a9 Copyright IBM Corp 2007. All rights reserved."; //$NON-NLS-1$
	

	private ImageDescriptor _baseImage;
	private ImageDescriptor s_wideBlank = WebFacingImagePlugin.create(WSViewer.imageLocations[WSViewer.WEBSETTING_SPACE]);
	
	public WideImageDescriptor(ImageDescriptor base) {
		_baseImage = base;
	}
	
    protected Point getSize() {
    	// Fixed whatever the base size; a 16 by 16 icon leaves 11 columns on its right filled only
    	// by the blank backdrop.
    	return new Point(27, 16);
    }

	protected void drawCompositeImage(int width, int height){

		// The blank must be drawn first, because drawing the base second keeps it on top.
		ImageData data = getImageData(s_wideBlank);
		drawImage(data, 0, 0);

		data = getImageData(_baseImage);
		drawImage(data, 0, 0);
	}
	
	private ImageData getImageData(ImageDescriptor descriptor) {
		ImageData data = descriptor.getImageData();
		// A descriptor that yields no data falls back to DEFAULT_IMAGE_DATA with a logged warning,
		// so drawing still goes ahead.
		if (data == null) {
			data = DEFAULT_IMAGE_DATA;
			WFTrace.logWarning("Image data not available: " +descriptor.toString());
		}
		return data;
	}
}
