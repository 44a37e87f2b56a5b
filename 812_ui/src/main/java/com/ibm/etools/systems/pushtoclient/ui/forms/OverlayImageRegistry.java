/*
 * Builds 16x16 images that add a conflict or difference overlay to a base image, and caches each
 * result by base image and flag so that repeated calls return the same Image. The overlay
 * descriptors are fetched from the running Activator when the registry is created. The constructor
 * registers a cleanup on the current Display, which disposes every cached image when that display
 * shuts down.
 */
package com.ibm.etools.systems.pushtoclient.ui.forms;

import com.ibm.etools.systems.pushtoclient.ui.Activator;

import java.util.Collection;
import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;

public class OverlayImageRegistry {
	// Decoration flags
	public static final String OVR_CONFLICT_FLAG = "cfl";
	public static final String OVR_DIFFERENT_FLAG = "dff";
	
	// Decoration overlays
	private ImageDescriptor _conflictImage = Activator.getDefault().getImageDescriptor(Activator.ICON_CONFLICT);
	private ImageDescriptor _differentImage = Activator.getDefault().getImageDescriptor(Activator.ICON_DIFFERENT);
	
	private HashMap<ImageDecorationInfo, Image> _imageMap;
	
	public OverlayImageRegistry() {
		_imageMap = new HashMap<ImageDecorationInfo, Image>();
		
		// Display.getCurrent() is non-null only on a UI thread, so the registry must be
		// constructed there for the dispose hook to attach.
		Display display = Display.getCurrent();
		hookDisplayDispose(display);
	}
	
	/**
	 * Any flag other than the two constants returns the base image unchanged and caches nothing.
	 * The flag must be non-null because it is compared with equals.
	 */
	public Image get(Image key, String decoratorFlag) {
		ImageDecorationInfo imageDecInfo = new ImageDecorationInfo(key, decoratorFlag);
		
		Image image = _imageMap.get(imageDecInfo);
		if (image == null) {
			OverlayIconDescriptor overlayDesc = null;
			
			if (decoratorFlag.equals(OVR_CONFLICT_FLAG)) {
				// Only the fourth of the four overlay slots holds a decoration. The other three
				// are single empty entries.
				ImageDescriptor[][] overlays = {new ImageDescriptor[1],
												new ImageDescriptor[1],
												new ImageDescriptor[1],
												{ _conflictImage }
												};
				overlayDesc = new OverlayIconDescriptor(key, overlays, new Point(16, 16));
			}
			else if (decoratorFlag.equals(OVR_DIFFERENT_FLAG)) {
				ImageDescriptor[][] overlays = {new ImageDescriptor[1],
						new ImageDescriptor[1],
						new ImageDescriptor[1],
						{ _differentImage }
						};
				overlayDesc = new OverlayIconDescriptor(key, overlays, new Point(16, 16));
			}
			if (overlayDesc == null)
				return key;

			Image newImage = overlayDesc.createImage();
			// The cache owns the new image. It is disposed only in handleDisplayDispose, so
			// callers must not dispose it themselves.
			_imageMap.put(imageDecInfo, newImage);
			image = newImage;
		}
		
		return image;
	}
	
	private void hookDisplayDispose(Display display) {
		display.disposeExec(
				new Runnable() { 
					public void run() { 
						handleDisplayDispose(); 
					} 
				});
	}

	private void handleDisplayDispose() {
		Collection<Image> images = _imageMap.values();
		for (Image image: images) {
			image.dispose();
		}
		// After this the map is gone, so get must not be called once the display has been
		// disposed.
		_imageMap = null;
	}
	
	/**
	 * Simple class to hold decoration information about overlays used on this tree
	 *
	 */
	class ImageDecorationInfo {
		public int baseImageHashCode;
		public String decoratorType;
		
		/**
		 * Only the base image's hashCode is kept, not the image itself. Keys therefore match by
		 * that hash, the flag and the owning registry.
		 */
		public ImageDecorationInfo(Image baseImg, String decoratorType) {
			if (baseImg != null)
				this.baseImageHashCode = baseImg.hashCode();
			else
				// there should be a base image already
				this.baseImageHashCode = (int)Math.random() * 10000;
				
			this.decoratorType = decoratorType;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			
			// Including the outer registry keeps keys from different registries distinct.
			result = prime * result + getOuterType().hashCode();
			result = prime * result + this.baseImageHashCode;
			result = prime * result
					+ ((this.decoratorType == null) ? 0 : this.decoratorType.hashCode());
			
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			final ImageDecorationInfo other = (ImageDecorationInfo) obj;
			if (!getOuterType().equals(other.getOuterType()))
				return false;
			if (this.baseImageHashCode != other.baseImageHashCode)
				return false;
			if (this.decoratorType == null) {
				if (other.decoratorType != null)
					return false;
			} else if (!this.decoratorType.equals(other.decoratorType))
				return false;
			return true;
		}

		private OverlayImageRegistry getOuterType() {
			return OverlayImageRegistry.this;
		}
	}
}
