package com.ibm.etools.image;

/**
 * Reads the image when the image accepts it.
 */
public interface IImageReader {
	void performRead(IImage image);
}
