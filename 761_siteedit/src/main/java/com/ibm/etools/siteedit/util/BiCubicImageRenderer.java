/*
 * Produces thumbnail data for an image file. It loads the file through an image descriptor and
 * shrinks it with a resize transform so it fits inside the requested bounds while keeping its
 * aspect ratio. The result goes into the inner data holder with a file-name tooltip. The window
 * and control overloads delegate to this same path.
 */
package com.ibm.etools.siteedit.util;

import com.ibm.etools.webtools.image.RasterImage;
import com.ibm.etools.webtools.image.filter.TransformOp;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.IRenderData;
import com.ibm.iwt.thumbnail.IRenderer;
import com.ibm.iwt.thumbnail.ImageRenderer;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Control;

/**
 * Image renderer that scales images down to fit the requested size.
 * 
 */
public class BiCubicImageRenderer extends ImageRenderer implements IRenderer {

	public class ImageRenderData implements IRenderData {
		ImageData image;
		int width;
		int height;
		String tooltipText;

		public ImageData getImageData() {
			return image;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public String getTooltipText() {
			return tooltipText;
		}
	}

	public IRenderData getRenderData(FileInfo file, int maxWidth, int maxHeight) {
		ImageRenderData data = new ImageRenderData();
		try {
			ImageDescriptor imgDesc = ImageDescriptor.createFromFile(null, file.toString());
			if (imgDesc != null) {
				ImageData imgData = imgDesc.getImageData();
				// The width and height fields keep the source dimensions, not the scaled ones.
				data.width = imgData.width;
				data.height = imgData.height;
				// Scaling happens only when a positive bound is smaller than the image; an image
				// already inside the bounds is returned unscaled.
				if ((maxWidth > 0 && maxWidth < data.width) || (maxHeight > 0 && maxHeight < data.height)) {
					int width = maxWidth, height = maxHeight;
					// Compares aspect ratios to pick the limiting axis. For example, an 800x400
					// image with 200x200 bounds has a ratio of 2 > 1, so width stays 200 and
					// height becomes 200*0.5 = 100, giving rates of 0.25 on both axes.
					if (((float)data.width) / data.height > ((float)width) / height) {
						// fit horizontal
						height = (int)(width * (((float)data.height) / data.width));
					} else {
						// fit vertical
						width = (int)(height * (((float)data.width) / data.height));
					}
					// The clamps keep a very thin image from collapsing to zero pixels after the
					// int truncation.
					if (width < 1)
						width = 1;
					if (height < 1)
						height = 1;
					double rateX = (double)width / data.width, rateY = (double)height / data.height;
					data.image = new RasterImage(imgData).create(TransformOp.createResizeOp(rateX, rateY, 2)).getFrame().createImageData();
				} else {
					data.image = imgData;
				}
			}
		} catch (Throwable e) {
		}
		// Any failure while loading or scaling is swallowed above and leaves the image null, but
		// the tooltip is still set from the file name.
		data.tooltipText = getLabel(file);
		return data;
	}
	
	public IRenderData getRenderData(FileInfo file, int maxWidth, int maxHeight, Window window) {
		return getRenderData(file, maxWidth, maxHeight);
	}

	public IRenderData getRenderData(FileInfo file, int maxWidth, int maxHeight, Control c) {
		return getRenderData(file, maxWidth, maxHeight);
	}

	public String getLabel(FileInfo file) {
		return file.getLocation().lastSegment();
	}

	public boolean isDisposeable() {
		return true;
	}
}
