package com.ibm.etools.image;

/**
 * The handles a read of the image starts from.
 */
public interface IImageContext {
	IHandle[] getHandles();
}
