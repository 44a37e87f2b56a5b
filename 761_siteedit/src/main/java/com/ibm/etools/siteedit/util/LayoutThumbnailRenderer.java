/*
 * Renders thumbnails of site layout files. When a cached thumbnail image exists for the file, that
 * image is scaled through the bicubic image renderer. Otherwise a layout thumbnail is built from
 * the file and drawn at a size derived from a fixed 600x640 page. Both paths label the result with
 * the file's last path segment, and the window and control overloads ignore their extra argument.
 */
package com.ibm.etools.siteedit.util;

import com.ibm.etools.webedit.viewer.HTMLThumbnail;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.IRenderData;
import com.ibm.iwt.thumbnail.IRenderer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Control;

/**
 * Site layout image renderer.
 */
public class LayoutThumbnailRenderer implements IRenderer {

	public class LayoutThumbnailRendererData implements IRenderData {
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

	/**
	 * Wraps the cached image path as a file info so that the image renderer can load it by its
	 * string form.
	 */
	public class CachedThumbnail implements FileInfo {
		private IPath filePath;
		public CachedThumbnail(IPath filePath) {
			this.filePath = filePath;
		}
		public IPath getLocation() {
			return filePath;
		}
		public boolean isExternal() {
			return true;
		}
		public String toString() {
			return filePath.toString();
		}
	}

	/**
	 * The cache lookup decides the path taken; a null result means there is no cached image, so
	 * the table is generated instead.
	 */
	private IRenderData getRenderData(FileInfo file, int width, int height) {
		IPath thumbnail = SiteTemplateUtil.getLayoutThumbnailCachedFile(file.getLocation());
		if (thumbnail == null)
			return getRenderDataByGeneratingTable(file, width, height);

		CachedThumbnail cachedThumbnail = new CachedThumbnail(thumbnail);
		BiCubicImageRenderer.ImageRenderData data = (BiCubicImageRenderer.ImageRenderData)new BiCubicImageRenderer().getRenderData(cachedThumbnail, width, height);
		// Overwrites the tooltip so it names the layout file rather than the cached image.
		data.tooltipText = getLabel(file);
		return data;
	}

	private IRenderData getRenderDataByGeneratingTable(FileInfo file, int width, int height) {
		LayoutThumbnailRendererData data = new LayoutThumbnailRendererData();
		data.tooltipText = getLabel(file);
		HTMLThumbnail renderer = null;
		try {
			renderer = new LayoutThumbnail();
			renderer.setFile(file.getLocation().toString());

			int targetWidth = 320;
			int targetHeight = 320;
			int pageWidth = 600;
			int pageHeight = 640;
			// Missing bounds are derived from the 600x640 page ratio. With both absent, width =
			// 600*320/640 = 300 and height = 320. With only height 160, width = 600*160/640 = 150.
			// With only width 300, height = 640*300/600 = 320.
			if (width <= 0 && height <= 0) {
				width = pageWidth * targetWidth / pageHeight;
				height = targetHeight;
			} else if (width <= 0) {
				width = pageWidth * height / pageHeight;
			} else if (height <= 0) {
				height = pageHeight * width / pageWidth;
			}
			renderer.setTargetSize(width, height);
			renderer.setPageSize(pageWidth, pageHeight);
			data.image = renderer.getTargetImageData();
			// On this path the reported size is the fixed 320x320 target, not the width and height
			// passed to the renderer.
			data.width = targetWidth;
			data.height = targetHeight;

		} catch (Throwable e) {
		}
		// in any event, even if render does not work, at least this will dispose resources allocated.
		if (renderer != null)
			renderer.dispose();
		// Errors are swallowed, so the data may carry a null image, but its tooltip was set before
		// the try.
		return data;
	}
	
	public IRenderData getRenderData(FileInfo file, int width, int height, Window win) {
		return getRenderData(file, width, height);
	}

	public IRenderData getRenderData(FileInfo file, int width, int height, Control control) {
		return getRenderData(file, width, height);
	}

	public String getLabel(FileInfo file) {
		return file.getLocation().lastSegment();
	}

	/**
	 * Returns false, unlike the bicubic image renderer.
	 */
	public boolean isDisposeable() {
		return false;
	}
}
