// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a shared image
package com.ibm.etools.xve.renderer.style;

import org.eclipse.swt.graphics.Image;
/** A shared image with a reference count and a caller's tag. */
public interface ImageObject {
	Image getStaticImage();
	Object getData();
	void setData(Object data);
	int addRef();
	/** Drops one reference; returns the references left (the image is disposed at 0). */
	int releaseRef();
}
