package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The expand/collapse box in front of a node's label: a small square with a plus when collapsed
 * and a minus when expanded. It draws nothing while the node is not expandable.
 */
public class Interactor extends Figure {

	protected boolean expanded;
	protected boolean expandable = true;

	public Interactor() {
		setPreferredSize(new Dimension(10, 10));
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean aExpanded) {
		expanded = aExpanded;
		repaint();
	}

	public void setIsExpandable(boolean aExpandable) {
		expandable = aExpandable;
		repaint();
	}

	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		if (!expandable)
			return;
		Rectangle r = getBounds();
		int x = r.x + (r.width - 9) / 2, y = r.y + (r.height - 9) / 2;
		graphics.setForegroundColor(ColorConstants.darkGray);
		graphics.drawRectangle(x, y, 8, 8);
		graphics.setForegroundColor(ColorConstants.black);
		graphics.drawLine(x + 2, y + 4, x + 6, y + 4);
		if (!expanded)
			graphics.drawLine(x + 4, y + 2, x + 4, y + 6);
	}
}
