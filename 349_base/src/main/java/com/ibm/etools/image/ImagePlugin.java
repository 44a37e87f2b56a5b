package com.ibm.etools.image;

import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.image.extensible.core.Image;

/**
 * Entry point of the image: the shared image, its build manager and its work queue.
 */
public class ImagePlugin {
	private static Image image;
	private static ImageBuildManager imageBuildManager;
	private static ResourceChangeManager resourceChangeManager;

	public static synchronized IImage getImage() {
		if (image == null)
			image = new Image();
		return image;
	}

	public static synchronized ImageBuildManager getImageBuildManager() {
		if (imageBuildManager == null)
			imageBuildManager = new ImageBuildManager();
		return imageBuildManager;
	}

	public static synchronized ResourceChangeManager getResourceChangeManager() {
		if (resourceChangeManager == null)
			resourceChangeManager = new ResourceChangeManager();
		return resourceChangeManager;
	}

	/** Adds a factory to the image; the image becomes its parent. */
	public static void addHandleFactory(IHandleFactory factory) {
		getImage();
		image.addHandleFactory(factory);
	}
}
