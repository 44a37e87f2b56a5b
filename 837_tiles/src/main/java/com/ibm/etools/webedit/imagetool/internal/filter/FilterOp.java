package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.BufferedImage;

/**
 * An image filter of the image tool: filters src into dst (or into a new image when dst is null)
 * and returns the result.
 */
public abstract class FilterOp {
	public abstract BufferedImage filter(BufferedImage src, BufferedImage dst);
}
