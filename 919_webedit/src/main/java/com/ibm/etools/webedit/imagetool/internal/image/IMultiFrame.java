/*
 * Contract for images with several frames: frame count and current index.
 */
package com.ibm.etools.webedit.imagetool.internal.image;

public interface IMultiFrame {
	
	public int getNumFrames();
	
	public int getFrameIndex();

} // end of IMultiFrame
