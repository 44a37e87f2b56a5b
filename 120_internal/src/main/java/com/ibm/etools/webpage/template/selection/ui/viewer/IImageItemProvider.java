package com.ibm.etools.webpage.template.selection.ui.viewer;

import com.ibm.iwt.thumbnail.ImageItem;

/** Gives the thumbnail item (image, label, tooltip) shown for a template in the selection viewer. */
public interface IImageItemProvider {

	/** The thumbnail item for key, or null when key is not one this provider knows. */
	ImageItem getImageItem(Object key);
}
