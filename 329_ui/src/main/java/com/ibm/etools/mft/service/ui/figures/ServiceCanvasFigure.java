package com.ibm.etools.mft.service.ui.figures;

import com.ibm.etools.mft.service.ui.IServiceUIConstants;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This is the figure for the container referred to as the "service canvas".
 * It paints a line from near the top right of its first child (the service input
 * figure) to near the top left of its second child (the service output figure).
 */
public class ServiceCanvasFigure extends Figure {

	/* (non-Javadoc)
	 * @see org.eclipse.draw2d.Figure#paintFigure(org.eclipse.draw2d.Graphics)
	 */
	protected void paintFigure(Graphics graphics) {
		
		// Expects at least two children, input first and output second; with fewer, get throws.
		List children = getChildren();
		Rectangle inputBounds = ((IFigure) children.get(0)).getBounds();
		Rectangle outputBounds = ((IFigure) children.get(1)).getBounds();
		
		graphics.setForegroundColor(IServiceUIConstants.INTERFACE_BORDER_COLOR);
		// The line starts 1 pixel right of the input and ends 1 pixel left of the output, both 10
		// pixels below their tops.
		graphics.drawLine(inputBounds.getTopRight().translate(1, 10), outputBounds.getTopLeft().translate(-1, 10));
	}

}
