package com.ibm.etools.image;

import com.ibm.etools.image.event.ImageChangedEvent;

/**
 * Told of each batch of handle changes in the image.
 */
public interface IImageListener {
	void imageUpdate(ImageChangedEvent event);
}
