/*
 * Draws only a TransparentRectangleBorder, which the no-argument constructor installs and the
 * other constructor reuses. Each setter casts getBorder() to that type, so replacing the border
 * with another kind breaks them.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.geometry.Rectangle;

import org.eclipse.swt.graphics.Color;

/**
 * This figure paints itself transparent except of the border.
 */
public class TransparentRectangleFigure extends Figure {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	private Rectangle fDisplayBox;

	public TransparentRectangleFigure(Color firstColor, Color secondColor) {
		this();
		((TransparentRectangleBorder)getBorder()).setColors(firstColor, secondColor);
	}
	
	public TransparentRectangleFigure() {
		super();
		setBorder(new TransparentRectangleBorder());
	}
	
	/**
	 * strokeColor draws the line. fillColor shows between the dashes of a non-solid style, and if
	 * it is null the border draws in XOR mode instead.
	 */
	public void setBorderColors(Color strokeColor, Color fillColor) {
		((TransparentRectangleBorder)getBorder()).setColors(strokeColor, fillColor);
	}
	
	public void setLineStyle(int style) {
		((TransparentRectangleBorder)getBorder()).setLineStyle(style);
	}
	
}
