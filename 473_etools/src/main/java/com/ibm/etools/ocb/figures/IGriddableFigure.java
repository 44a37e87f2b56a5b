/*
 * Figure whose grid decoration can be set and read back; GridContainer implements it.
 */
package com.ibm.etools.ocb.figures;

public interface IGriddableFigure {
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	public void setFigureDecoration(IFigureDecoration df);
	public IFigureDecoration getFigureDecoration();
}
