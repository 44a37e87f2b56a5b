/*
 * Per-row image operations: each call writes destination row y from column xs for len pixels.
 * Resampling calls use source indices and weights that the caller has computed, such as those
 * HandyResizeOp builds, and convolution calls take a Kernel or kernelX and kernelY arrays.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.BufferedImage;
import java.awt.image.Kernel;

public interface LineOp {
	void filterBiCubic(BufferedImage src, BufferedImage dst, int xs, int len, int y, double[] fx, double[] fy, int[] ix, int[] iy);
	void filterBiLinear(BufferedImage src, BufferedImage dst, int xs, int len, int y, double[] fx, double[] fy, int[] ix, int[] iy);
	void filterZoomDown(BufferedImage src, BufferedImage dst, int xs, int len, int y, double[] fx, double[] fy, int[] ix, int[] iy, double sx, double sy);
	void filterConvolute(BufferedImage src, BufferedImage dst, int xs, int len, int y, Kernel kernel);
	void filterConvolute(BufferedImage src, BufferedImage dst, int xs, int len, int y, double[] kernelX, double[] kernelY);
	int[] getLeftRightEdge(BufferedImage dst, int y);
}
