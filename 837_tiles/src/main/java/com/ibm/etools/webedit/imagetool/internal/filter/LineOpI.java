package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;

/**
 * Filtering indexed image (TYPE_BYTE_INDEXED), into an RGB or ARGB image (int pixels): the pixels
 * are read through the image's palette, with its alpha, and summed as LineOpR sums RGB pixels.
 */
public class LineOpI extends LineOpR {
	private byte[] src;
	private IndexColorModel icm;

	/**
	 * ctor.
	 */
	LineOpI(boolean opaqdst) {
		super(opaqdst);
	}

	void begin(BufferedImage bi) {
		src = ((DataBufferByte) bi.getRaster().getDataBuffer()).getData();
		icm = (IndexColorModel) bi.getColorModel();
	}

	void add(PixelA sum, int i, double w) {
		sum.addI(icm, src[i] & 0xff, w);
	}

	/**
	 * Gets the edge of the image at line y: the first and after the last pixel that is not fully
	 * transparent.
	 */
	public int[] getLeftRightEdge(BufferedImage bi, int y) {
		begin(bi);
		int srcw = bi.getWidth();
		int left = -1;
		int right = -1;
		for (int x = 0; x < srcw; x++) {
			if (icm.getAlpha(src[y * srcw + x] & 0xff) != 0) {
				if (left < 0)
					left = x;
				right = x;
			}
		}
		if (left < 0)
			return new int[2]; // src is empty line.
		return new int[] { left, right + 1 };
	}
}
