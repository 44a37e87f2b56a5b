package com.ibm.etools.iseries.dds.dom.provider;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.impl.WebSettingContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * A ComposedImage that supports custom positioning of the underlying images.
 */
public class PositionableComposedImage
	extends ComposedImage {
	
	/**
	 * When null or empty, the default ComposedImage layout is used.
	 */
	private List drawPoints = null;
	
	
	/**
	 * Constructor
	 * @param images the images to compose
	 */
	public PositionableComposedImage(
	        Collection images) {
		super(images);
	}
	
	/**
	 * Override method to return custom draw points, if set.
	 * @param size
	 * @return the custom draw points, or the default ones if none are set
	 */
	public List getDrawPoints(ComposedImage.Size size) {
		// A null or empty list falls back to the superclass points, so setting an empty list
		// restores the default layout.
		if(drawPoints == null || drawPoints.size() == 0) {
			return super.getDrawPoints(size);
		}
		return drawPoints;
	}


	/**
	 * Sets custom draw points.
	 * @param points
	 */
	public void setDrawPoints(List points) {
		drawPoints = points;
	}
	
	/**
	 * @see org.eclipse.emf.edit.provider.ComposedImage#getSize(java.util.Collection)
	 */
	public ComposedImage.Size getSize(Collection images) {
		// imageSizes is replaced by the given sizes, and the draw points must have at least that
		// many entries or the loop throws IndexOutOfBoundsException.
		imageSizes = new ArrayList(images);
		List _drawPoints = getDrawPoints(new ComposedImage.Size());
		ComposedImage.Size result = new ComposedImage.Size();
		// The size is the furthest extent of any offset image; for example a 16-wide base with an
		// 8-wide overlay at x=9 gives width 17.
		for (int i = 0; i < imageSizes.size(); ++i) {
			ComposedImage.Size imageSize = (ComposedImage.Size)imageSizes.get(i);
			ComposedImage.Point drawPoint = (ComposedImage.Point)_drawPoints.get(i);
			result.width = Math.max(result.width, imageSize.width + drawPoint.x);
			result.height = Math.max(result.height, imageSize.height + drawPoint.y);
		}

		return result;
	}
	
	/**
	 * Returns a ComposedImage object overlaid with optionally-specified overlay images.
	 * @param baseImage the base image without overlay. Must not be null. 
	 * @param topLeftImage an overlay drawn 7 pixels left of the right edge of the base image. May be null.
	 * @param bottomRightImage an overlay drawn 14 pixels left of the right edge of the base image. May be null.
	 * @return the base image if both overlays are null, or a new PositionableComposedImage for cases where one or both overlays are specified.
	 */
	public static Object getOverlay(Image baseImage, Image topLeftImage, Image bottomRightImage){
		
		// With no overlays the base image itself is returned, not a composed image.
		if (topLeftImage == null && bottomRightImage == null){
			// no overlaid images; return base image
			return baseImage;
		} else {
			
			// Images and points are added in the same order, so the entry at index i in images is
			// drawn at the point at index i.
			List images = new ArrayList();
			images.add(baseImage);
			if (topLeftImage != null){
				images.add(topLeftImage);
			}
			if (bottomRightImage != null){
				images.add(bottomRightImage);
			}
			PositionableComposedImage newImage = new PositionableComposedImage (images);
			List imagePoints = new ArrayList();
			// The base image is drawn at the origin.
			ComposedImage.Point startPoint = new ComposedImage.Point();
			imagePoints.add(startPoint);
			if (topLeftImage != null){
				// start this overlay 7 pixels left of the right edge of the base image
				startPoint = new ComposedImage.Point();
				// Only x is shifted; y stays 0, so both overlays line up with the top edge.
				startPoint.x = baseImage.getImageData().width - 7;
				imagePoints.add(startPoint);
			}
			if (bottomRightImage != null){
				// start this overlay 14 pixels left of the right edge of the base image
				startPoint = new ComposedImage.Point();
				// For a 16-pixel base this overlay starts at x=2, while the other one starts at
				// x=9.
				startPoint.x = baseImage.getImageData().width - 14;
				imagePoints.add(startPoint);
			}
			newImage.setDrawPoints(imagePoints);

			return newImage;
		}

	}
	
	/**
	 * Returns the overlay image if the provided statement has web settings, or null if no settings exist.
	 * @param keyword the statement to check
	 * @param resourceLocator the locator used to find the overlay image
	 */
	public static Image getWebSettingOverlay(DdsStatement keyword, ResourceLocator resourceLocator){
		// see if the keyword has any web settings
		WebSettingContainer webSettingContainer = new WebSettingContainer(keyword.getAnnotationContainer());
        List settings = webSettingContainer.getWebSettings();
        // Any web setting at all is enough to show the overlay; an empty list returns null, which
        // getOverlay treats as no overlay.
        if (settings.size() > 0){
            // have Web settings, show overlay image
            String overlayImageKey = "full/ovr16/WebSetting_ovr";
            // The registry turns the located image descriptor into an SWT Image.
            return ExtendedImageRegistry.getInstance().getImage(resourceLocator.getImage(overlayImageKey));
        } else {
        	return null;
        }
	}
	
}
