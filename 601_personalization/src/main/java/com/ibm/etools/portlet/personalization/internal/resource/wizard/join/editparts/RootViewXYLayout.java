/*
 * Arranges the diagram's table figures in one left-to-right row. It starts 10 pixels inside the
 * client area and leaves 35 pixels between neighbours. Children that already have constraints keep
 * them, but any non-label child without a constraint causes every child to be laid out again. New
 * constraints are taken from each preferred size with width and height capped.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join.editparts;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class RootViewXYLayout extends XYLayout {
	static final int maxWidth = 200;
	static final int maxHeight = 500;

	static int xLocal = 10;
	static int yLocal = 10;

	protected Dimension calculatePreferredSize(IFigure f, int w, int h) {
		Point offset = f.getClientArea().getLocation();
		int x = offset.x + 10;
		int y = offset.y + 10;
		boolean resetLayout = false;

		List children = f.getChildren();

		// any non-label child without a constraint forces a fresh layout of all children
		Iterator iterator = children.iterator();
		// The first non-label child with a null constraint sets resetLayout, and then every
		// existing constraint is ignored below.
		while (iterator.hasNext()) {
			IFigure figure = (IFigure) iterator.next();
			if ((figure instanceof Label) == false) {
				if (getConstraint(figure) == null) {
					resetLayout = true;
					break;
				}
			}
		}

		iterator = children.iterator();
		while (iterator.hasNext()) {
			IFigure figure = (IFigure) iterator.next();
			Rectangle r = null;
			if (!resetLayout)
				r = (Rectangle) getConstraint(figure);
			Dimension preferredSize = figure.getPreferredSize();
			// For example, a preferred size of 150x40 gives width 152, capped to 120 with height
			// raised to 54; a preferred size of 80x130 gives height 100 and width 82+14=96.
			int width = preferredSize.width + 2;
			int height = preferredSize.height;

			if (r == null) {
				if (width > 120) {
					width = 120;
					height += 14;
				}
				if (height > 100) {
					height = 100;
					if (width + 14 < 120)
						width += 14;
					else
						width = 120;
				}
				r = new Rectangle(x, y, width, height);
				setConstraint(figure, r);
			}
			// x advances past this figure's width, including figures that keep their old
			// constraint, so the returned x grows with the total row width.
			x = x + r.width + 35;

		}
		// Passes the final x and the start y as width and height hints to XYLayout's own
		// preferred-size calculation.
		return super.calculatePreferredSize(f, x , y );
	}
}
