/*
 * Contract for operations that produce a RasterImage at a given size and compute their output size
 * from a source size.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import com.ibm.etools.webedit.imagetool.internal.image.RasterImage;

import java.awt.geom.Dimension2D;

public interface ImageOp {
	abstract RasterImage create(RasterImage ri, Dimension2D size);
	abstract Dimension2D getOperatedSize(Dimension2D srcSize);
}
