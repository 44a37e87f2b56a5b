/*
 * Figure that accepts an IFigureDecoration to draw extra content on it.
 */
package com.ibm.etools.ocb.figures;

public interface IAlignableFigure{
public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	void setFigureDecoration(IFigureDecoration r);
}
