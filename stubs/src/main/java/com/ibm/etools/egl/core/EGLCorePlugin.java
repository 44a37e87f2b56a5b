// Stand-in for outside code: EGL core plug-in (com.ibm.etools.egl.core), not available here.
package com.ibm.etools.egl.core;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.egl.core.image.common.IImageListener;

/**
 * The EGL core plug-in; gives access to the image services and their static image.
 */
public class EGLCorePlugin {

	private static final ImageServicesManager imageServicesManager = new ImageServicesManager();

	public static ImageServicesManager getImageServicesManager() {
		return imageServicesManager;
	}

	/** Holds the workspace's static EGL image. */
	public static class ImageServicesManager {
		private final StaticImage staticImage = new StaticImage();

		public StaticImage getStaticImage() {
			return staticImage;
		}
	}

	/** The static EGL image and the listeners registered on it. */
	public static class StaticImage {
		private final List listeners = new ArrayList();

		public synchronized void addImageListener(IImageListener listener) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}

		public synchronized void removeImageListener(IImageListener listener) {
			listeners.remove(listener);
		}
	}
}
