package org.eclipse.cdt.internal.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/* Stand-in for the C/C++ tools' UI images (CDT): each key gets a shared workbench image (no C/C++ icons here). */
public class CPluginImages {
	private static ImageRegistry registry;

	/** A function's image: the workbench's shared element image, looked up when first drawn. */
	public static final ImageDescriptor DESC_OBJS_FUNCTION = new ImageDescriptor() {
		@Override
		public org.eclipse.swt.graphics.ImageData getImageData(int zoom) {
			return PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getSharedImages()
					.getImageDescriptor(ISharedImages.IMG_OBJ_ELEMENT).getImageData(zoom) : null;
		}
	};

	public static synchronized Image get(String key) {
		if (!PlatformUI.isWorkbenchRunning()) {
			return null;
		}
		if (registry == null) {
			registry = new ImageRegistry();
		}
		Image image = registry.get(key);
		if (image == null) {
			ImageDescriptor d = PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
					key.contains("namespace") ? ISharedImages.IMG_OBJ_FOLDER : ISharedImages.IMG_OBJ_ELEMENT); //$NON-NLS-1$
			registry.put(key, d);
			image = registry.get(key);
		}
		return image;
	}
}
