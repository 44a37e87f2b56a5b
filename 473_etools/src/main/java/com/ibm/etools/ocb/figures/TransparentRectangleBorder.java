package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.AbstractBorder;
import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Insets;
import com.ibm.etools.draw2d.geometry.Rectangle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class TransparentRectangleBorder extends AbstractBorder {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected Color fFirstColor;
	
	protected Color fSecondColor;
	
	private static Insets insets = new Insets(0, 0, 0, 0);
	
	protected int fLineStyle = SWT.LINE_SOLID;

	public void paint(IFigure figure, Graphics graphics, Insets insets) {

		// Shrinking by one pixel keeps the right and bottom edges inside the figure, since
		// drawRectangle draws one pixel beyond width and height.
		Rectangle drawRect = figure.getBounds().getCropped(insets);
		drawRect.resize(-1, -1);
		// save original colors and line style to restore later
		Color oldForeground = graphics.getForegroundColor();
		Color oldBackground = graphics.getBackgroundColor();
		int oldLineStyle = graphics.getLineStyle();
		boolean oldXORMode = graphics.getXORMode();
		
		// The first color draws the line; for a dotted or dashed line the
		// second color is used as the background between the dashes
		if (fFirstColor == null) {
			graphics.setForegroundColor(ColorConstants.black);	
		} else {
			graphics.setForegroundColor(fFirstColor);
		}
		// The second color matters only for dashed or dotted lines; a solid line leaves the
		// background untouched.
		if (fLineStyle != SWT.LINE_SOLID) {
			if (fSecondColor != null) {
				graphics.setBackgroundColor(fSecondColor);
			} else {
				// if no second color is specifed
				// we assume that we want to fill the dotted line only
				// and leave the rest of the space untouched, so set
				// the graphics to use XOR mode to do this
				graphics.setBackgroundColor(ColorConstants.black);
				graphics.setXORMode(true);
			}
		}
		graphics.setLineStyle(fLineStyle);
		graphics.drawRectangle(drawRect);
		
		//restore all colors and settings
		graphics.setXORMode(oldXORMode);
		graphics.setForegroundColor(oldForeground);
		graphics.setBackgroundColor(oldBackground);
		graphics.setLineStyle(oldLineStyle);
	}

	public void setColors(Color firstColor, Color secondColor) {
		fFirstColor = firstColor;
		fSecondColor = secondColor;
	}
	
	public void setLineStyle(int style) {
		fLineStyle = style;
	}

	/**
	 * Zero insets, so the border takes no space from the figure's client area.
	 */
	public Insets getInsets(IFigure figure) {
		return insets;
	}

	public boolean isOpaque() {
		return true;
	}

}
