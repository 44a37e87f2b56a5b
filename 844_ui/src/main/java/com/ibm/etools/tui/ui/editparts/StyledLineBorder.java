package com.ibm.etools.tui.ui.editparts;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.swt.graphics.Color;

/** A line border drawn in a line style (SWT.LINE_DOT, SWT.LINE_DASH...). */
public class StyledLineBorder extends LineBorder {

	private int style;

	public StyledLineBorder(Color color, int width, int style) {
		super(color, width);
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	/** Sets the line style (SWT.LINE_*) used by the next paint. */
	public void setStyle(int style) {
		this.style = style;
	}

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		graphics.pushState();
		graphics.setLineStyle(style);
		super.paint(figure, graphics, insets);
		graphics.popState();
	}
}
