package com.ibm.etools.mapping.plugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Images shared by the views of one editor type: one cache per key class, one image per descriptor.
 * Controls that show the images register as users; the images are disposed when the last user goes.
 */
public final class ImageCache {
	private static final Map caches = new HashMap();

	private final Map images = new HashMap();
	private int users;

	private ImageCache() {
	}

	public static synchronized ImageCache getInstance(Class key) {
		ImageCache cache = (ImageCache) caches.get(key);
		if (cache == null) {
			cache = new ImageCache();
			caches.put(key, cache);
		}
		return cache;
	}

	/** The image of a descriptor, created once; null for a null descriptor. */
	public synchronized Image getImage(ImageDescriptor descriptor) {
		if (descriptor == null)
			return null;
		Image image = (Image) images.get(descriptor);
		if (image == null || image.isDisposed()) {
			image = descriptor.createImage();
			images.put(descriptor, image);
		}
		return image;
	}

	/** Counts the control as a user of the images until it is disposed. */
	public synchronized void addImageUser(Control control) {
		users++;
		control.addListener(org.eclipse.swt.SWT.Dispose, new Listener() {
			public void handleEvent(Event event) {
				removeImageUser();
			}
		});
	}

	private synchronized void removeImageUser() {
		if (--users > 0)
			return;
		for (Iterator it = images.values().iterator(); it.hasNext();) {
			Image image = (Image) it.next();
			if (image != null && !image.isDisposed())
				image.dispose();
		}
		images.clear();
	}
}
