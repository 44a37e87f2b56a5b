/*
 * Stand-in for EMF Edit UI (org.eclipse.emf.edit.ui), which neither Debian nor Maven Central
 * serves for the pinned release. Only the members the project calls are present.
 */
package org.eclipse.emf.edit.ui.provider;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/** Turns the image objects of EMF item providers (URLs, descriptors, images) into SWT images. */
public class ExtendedImageRegistry {
	public static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map<Object, Image> images = new HashMap<Object, Image>();

	public static ExtendedImageRegistry getInstance() {
		return INSTANCE;
	}

	/** The descriptor of a URL, image or descriptor; null for anything else. */
	public ImageDescriptor getImageDescriptor(Object object) {
		if (object instanceof ImageDescriptor)
			return (ImageDescriptor) object;
		if (object instanceof Image)
			return ImageDescriptor.createFromImage((Image) object);
		if (object instanceof URL)
			return ImageDescriptor.createFromURL((URL) object);
		return null;
	}

	/** The image of the object, made once and kept (needs a display). */
	public synchronized Image getImage(Object object) {
		if (object instanceof Image)
			return (Image) object;
		Image image = images.get(object);
		if (image == null) {
			ImageDescriptor descriptor = getImageDescriptor(object);
			if (descriptor == null)
				return null;
			image = descriptor.createImage();
			images.put(object, image);
		}
		return image;
	}
}
