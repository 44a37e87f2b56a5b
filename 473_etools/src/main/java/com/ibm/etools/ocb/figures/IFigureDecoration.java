package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;

/**
 * <p>This decorator draws any specific decorations 
 * <p>to the figure
 */
public interface IFigureDecoration {
	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

  /**
   * Draws a decoration for the specified figure
   * 
   * @param f
   *          the figure to be decorated
   * @param g
   *          the drawing context
   */
public void decorate(IFigure f, Graphics g);
}
