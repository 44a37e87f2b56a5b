/*
 * A line border that sets the solid line style before painting, so a style left on the Graphics by
 * earlier drawing does not carry into the border.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.LineBorder;
import com.ibm.etools.draw2d.geometry.Insets;

import org.eclipse.swt.graphics.Color;

/**
 * Custom line border with Solid line style.
 */
public class OCMLineBorder extends LineBorder {
	public static final String copyright = "(c) Copyright Example Company 2001.";
	public OCMLineBorder(Color c, int w) {
		super(c, w);
	}
	public OCMLineBorder() {
		super();
	}
	public void  paint(IFigure fig, Graphics g, Insets insets) 
	{
		g.setLineStyle(Graphics.LINE_SOLID);
		super.paint(fig,g,insets);
	}
}
