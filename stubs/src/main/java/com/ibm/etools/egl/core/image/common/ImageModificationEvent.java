// Stand-in for outside code: EGL core image listener API (com.ibm.etools.egl.core), not available here.
package com.ibm.etools.egl.core.image.common;

import java.util.EventObject;

/**
 * Sent to image listeners after an EGL image changed; the source is the image.
 */
public class ImageModificationEvent extends EventObject {

	public ImageModificationEvent(Object image) {
		super(image);
	}
}
