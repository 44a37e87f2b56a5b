package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;

/**
 * Plain container figure of the node content figures; fills its bounds with the background
 * color when asked to.
 */
public class ContainerFigure extends Figure {

	protected boolean fill;

	public void setFill(boolean aFill) {
		fill = aFill;
		repaint();
	}

	protected void paintFigure(Graphics graphics) {
		if (fill)
			graphics.fillRectangle(getBounds());
		super.paintFigure(graphics);
	}
}
