package com.ibm.etools.webpage.template.editor.internal.viewer;

import com.ibm.etools.webedit.editor.viewer.HTMLThumbnailRenderer;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.TemplateSampleItem;
import com.ibm.iwt.thumbnail.FileInfo;
import com.ibm.iwt.thumbnail.FileInfoFactory;
import com.ibm.iwt.thumbnail.IRenderData;
import com.ibm.iwt.thumbnail.ImageRenderer;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.widgets.Control;

/**
 * Provides image renderers.
 */
public class TemplateThumbnailRenderer extends HTMLThumbnailRenderer {

	/**
	 * Created on first use and then reused by this renderer.
	 */
	private ImageRenderer imgRender;
	/**
	 * Shared by all instances and loaded only once, so sample items registered later are not seen.
	 */
	private static TemplateSampleItem[] samples;
	private static boolean initialized;

	/**
	 * A decorator class for IRenderData
	 */
	class TemplateThumbnailRenderDecorator implements IRenderData {

		private IRenderData originalData;
		private String tooltip;

		public TemplateThumbnailRenderDecorator(IRenderData org, String tooltip) {
			super();
			originalData = org;
			this.tooltip = tooltip;
		}

		/**
		 * @see com.ibm.iwt.thumbnail.IRenderData#getImageData()
		 */
		@Override
		public ImageData getImageData() {
			return originalData.getImageData();
		}

		/**
		 * @see com.ibm.iwt.thumbnail.IRenderData#getWidth()
		 */
		public int getWidth() {
			return 320;
		}

		/**
		 * @see com.ibm.iwt.thumbnail.IRenderData#getHeight()
		 */
		public int getHeight() {
			return 320;
		}

		/**
		 * @see com.ibm.iwt.thumbnail.IRenderData#getTooltipText()
		 */
		public String getTooltipText() {
			return tooltip;
		}

	}
	
	/**
	 * @see IThumbnailRenderer#getRenderData(FileInfo, int, int, Window)
	 */
	@Override
	public IRenderData getRenderData(FileInfo fileInfo, int preferWidth, int preferHeight, Window window) {

		// check if this is a target of template
		TemplateSampleItem item = findSampleItem(fileInfo.getLocation());

		// The sample image is used only for a known sample with an image and non-negative
		// preferred sizes; anything else falls back to normal HTML rendering.
		if (item != null && // required an instance of TemplateSampleItem 
		    item.getImageFileLocation() != null && // and must contain a sample image 
		    preferWidth >= 0 && preferHeight >= 0) {

			// decorator wraps the render data.
			return new TemplateThumbnailRenderDecorator(getImageRenderer().getRenderData(FileInfoFactory.createFileInfo(item.getImageFileLocation()), preferWidth, preferHeight, window), getLabel(fileInfo));
		}

		// no sample image is registered for this file.
		// call the super
		return super.getRenderData(fileInfo, preferWidth, preferHeight, window);
	}

	/**
	 * @see IThumbnailRenderer#getRenderData(FileInfo, int, int, Control)
	 */
	@Override
	public IRenderData getRenderData(FileInfo fileInfo, int preferWidth, int preferHeight, Control window) {

		// check if this is a target of template
		TemplateSampleItem item = findSampleItem(fileInfo.getLocation());

		if (item != null && // required an instance of TemplateSampleItem 
		    item.getImageFileLocation() != null && // and must contain a sample image 
		    preferWidth >= 0 && preferHeight >= 0) {

			// decorator wraps the render data.
			return new TemplateThumbnailRenderDecorator(getImageRenderer().getRenderData(FileInfoFactory.createFileInfo(item.getImageFileLocation()), preferWidth, preferHeight, window), getLabel(fileInfo));
		}

		// no sample image is registered for this file.
		// call the super
		return super.getRenderData(fileInfo, preferWidth, preferHeight, window);
	}
	
	// lazily created
	private ImageRenderer getImageRenderer() {
		if (imgRender == null) {
			imgRender = new ImageRenderer();
		}
		return imgRender;
	}

	
	/**
	 * Sets the flag even when the locator returns null, so a null result is not requested again.
	 */
	private static void initialize() {
		// save the available sample items.
		samples = TemplatePlugin.getDefault().getSampleLocator().getSampleItems();
		initialized = true;
	}
	
	/**
	 * Compares java.io.File objects, so matching follows File.equals path comparison and not file
	 * contents. Returns null for a null location or when nothing matches.
	 */
	private TemplateSampleItem findSampleItem(IPath location) {
		if (location == null) return null;

		// The check and initialize are not synchronized, so concurrent first calls may both load
		// the samples.
		if (!initialized) initialize();
		
		if (samples == null) return null;
		
		// search an sample item from samples that refers the location.
		File file = location.toFile();
		for (int i = 0; i < samples.length; i++) {
			// Samples without a file location are skipped and can never match.
			if(samples[i].getSampleFileLocation()!=null) {
				File target = samples[i].getSampleFileLocation().toFile();
				if (file.equals(target)) {
					return samples[i];
				}
			}
		}
		// no samples are found.
		return null;
	}
	
}
