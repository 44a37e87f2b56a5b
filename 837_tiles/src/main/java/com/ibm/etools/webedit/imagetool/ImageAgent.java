package com.ibm.etools.webedit.imagetool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;

/**
 * The page editor's image reader, as far as the design-time visualizers and attribute pages use
 * it: the size of an image file. (Written for the build: the image tool package is in no part.)
 */
public class ImageAgent {
	private final ImageData data;

	/**
	 * Reads the image file (its first frame). Every caller passes <code>true</code> for the flag.
	 * @throws IOException when the file is missing or cannot be read
	 * @throws ImageException when the file holds no image of a known format
	 */
	public ImageAgent(String fileName, boolean flag) throws IOException, ImageException {
		if (fileName == null || !new File(fileName).isFile()) {
			throw new FileNotFoundException(fileName);
		}
		try {
			data = new ImageLoader().load(fileName)[0];
		} catch (SWTException e) {
			if (e.code == SWT.ERROR_IO) {
				throw new IOException(e.getMessage(), e);
			}
			throw new ImageException(e.getMessage(), e);
		}
	}

	public int getWidth() {
		return data.width;
	}

	public int getHeight() {
		return data.height;
	}
}
