// Stand-in for com.ibm.iwt.thumbnail.IRenderData, what a renderer of the maker's thumbnail library
// (IBM web tooling library, not served) makes of a file: the image, its size and a tooltip.
package com.ibm.iwt.thumbnail;

import org.eclipse.swt.graphics.ImageData;

public interface IRenderData {

	ImageData getImageData();

	int getWidth();

	int getHeight();

	String getTooltipText();
}
