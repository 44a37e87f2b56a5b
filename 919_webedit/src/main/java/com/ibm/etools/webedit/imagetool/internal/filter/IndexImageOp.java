/*
 * Copies an IndexColorModel's palette into packed ARGB ints at construction, so getColor is a
 * plain array lookup. An index outside the palette size throws ArrayIndexOutOfBoundsException.
 */
package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.IndexColorModel;

final class IndexImageOp {
	private int[] myColors = null;

	public IndexImageOp (IndexColorModel icm) {
		int ncolors = icm.getMapSize();
		myColors = new int[ncolors];
		
		for(int i = 0; i < ncolors; i++) {
			myColors[i] =
				((icm.getAlpha(i) & 0xff) << 24 ) |
				((icm.getRed(i)   & 0xff) << 16 ) |
				((icm.getGreen(i) & 0xff) << 8  ) |
				((icm.getBlue(i)  & 0xff) << 0  );
		}
	}

	final int getColor(int index) { return myColors[index]; }
}
