/*
 * Callback interface through which a Frame is passed to updateImage.
 */
package com.ibm.etools.webedit.imagetool.internal.image;

public interface HandyImageObserver {
	
	public void updateImage(Frame frame);
	
} // end of HandyImageObserver
