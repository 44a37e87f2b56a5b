/*
 * Decoration that is told the current zoom; GridFigureDecoration treats it as a percentage.
 */
package com.ibm.etools.ocb.figures;

public interface IZoomableDecoration {
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	public void setZoomValue(int zoom);
}
