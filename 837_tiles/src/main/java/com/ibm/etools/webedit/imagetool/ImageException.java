package com.ibm.etools.webedit.imagetool;

/**
 * Thrown by {@link ImageAgent} when a file is there but holds no image it can read.
 * (Written for the build: the image tool package is in no part.)
 */
public class ImageException extends Exception {
	private static final long serialVersionUID = 1L;

	public ImageException(String message, Throwable cause) {
		super(message, cause);
	}
}
