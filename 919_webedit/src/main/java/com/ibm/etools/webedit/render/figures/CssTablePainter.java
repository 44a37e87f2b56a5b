/*
 * Draws two optional visual cues over a table's bounds, each gated by a style flag and colored
 * from the style. The first is a grid of lines or dots spaced by a style integer. The second is a
 * double one-pixel outline. Each cue is drawn inside pushState/popState, so the graphics settings
 * stay unchanged.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

class CssTablePainter extends CssContainerPainter {
	// override
	protected void paintClientAreaAdditional(Graphics g,
			IContainerFigure figure) {
		if (g == null || figure == null)
			return;

		Style style = ((IFlowFigure) figure).getStyle();
		if (style != null) {
			if (style.showVisualCue(240)) {
				Rectangle bounds = ((IFigure) figure).getBounds();
				if (bounds != null) {
					bounds = bounds.getCopy();
					Color color = style.getColor(240);
					// The grid spacing comes from style integer 240, and a non-positive value
					// skips drawing.
					int grid = style.getInteger(240);
					if (color != null && bounds != null && grid > 0) {
						g.pushState();
						g.setForegroundColor(color);
						// Spacing above 20 draws full lines, and smaller spacing draws a point at
						// each intersection as a zero-length line. For x=0, width 50 and grid 25,
						// columns fall at 0 and 25 but not at 50.
						if (grid > 20) {	// lines for wide grids, dots otherwise
							g.setLineStyle(Graphics.LINE_SOLID);
							g.setLineWidth(1);
							for (int x = bounds.x; x < bounds.right(); x += grid)	// right() => clip
								g.drawLine(x, bounds.y, x, bounds.bottom());
							for (int y = bounds.y; y < bounds.bottom(); y += grid)	// bottom() => clip
								g.drawLine(bounds.x, y, bounds.right(), y);
						}
						else {
							for (int x = bounds.x; x < bounds.right(); x += grid)	// right() => clip
								for (int y = bounds.y; y < bounds.bottom(); y += grid) // bottom() => clip
									g.drawLine(x, y, x, y);
						}
						g.popState();
					}
				}
			}
			if (style.showVisualCue(230)) {
				Rectangle bounds = ((IFigure) figure).getBounds();
				if (bounds != null) {
					bounds = bounds.getCopy();
					Color color = style.getColor(230);
					if (color != null && bounds != null) {
						// Shrinking by one keeps the outer outline inside the bounds, clamped at
						// zero.
						if (--bounds.width < 0)
							bounds.width = 0;
						if (--bounds.height < 0)
							bounds.height = 0;
						g.pushState();
						g.setForegroundColor(color);
						g.setLineStyle(Graphics.LINE_SOLID);
						g.setLineWidth(1);
						// outer
						g.drawRectangle(bounds);
						// inner
						++bounds.x;
						++bounds.y;
						bounds.width = Math.max(0, bounds.width - 2);
						bounds.height = Math.max(0, bounds.height - 2);
						g.drawRectangle(bounds);

						g.popState();
					}
				}
			}
		}
	}
}
