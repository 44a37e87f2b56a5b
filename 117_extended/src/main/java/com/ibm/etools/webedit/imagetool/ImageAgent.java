package com.ibm.etools.webedit.imagetool;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;

/**
 * The page editor's image reader, as far as the design-time visualizers use it: the size of an
 * image file. (Written for the build: the image tool package is in no part.)
 */
public class ImageAgent {
	private final ImageData data;

	/**
	 * Reads the image file (its first frame). Every caller passes <code>true</code> for the flag.
	 * @throws org.eclipse.swt.SWTException when the file is missing or no image
	 */
	public ImageAgent(String fileName, boolean flag) {
		data = new ImageLoader().load(fileName)[0];
	}

	public int getWidth() {
		return data.width;
	}

	public int getHeight() {
		return data.height;
	}
}
