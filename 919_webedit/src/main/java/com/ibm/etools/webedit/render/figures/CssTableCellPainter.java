/*
 * Paints a table cell's background and an optional outline cue. paintFigure fills each fragment
 * rectangle that meets the clip, but only for opaque cells. The fill uses style color 10 when the
 * cell is selected, or the graphics foreground color if that color is missing. Unselected cells
 * use style color 12. The original background color is restored afterwards, and unselected cells
 * then get their fragment background images. paintClientAreaAdditional draws a one-pixel rectangle
 * around the first fragment when style cue 231 is shown.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

class CssTableCellPainter extends CssContainerPainter {

	/**
	 * Returns null when the figure or its style is missing. The figure must also implement
	 * IFlowFigure, or the cast throws.
	 */
	private Color getColor(int coloridx, ICssFigure figure) {
		Color ret = null;
		if (figure != null) {
			IFlowFigure flowFigure = (IFlowFigure) figure;
			Style style = flowFigure.getStyle();
			if (style != null) {
				ret = style.getColor(coloridx);
			}
		}
		return ret;
	}

	// override
	protected void paintFigure(Graphics g, IContainerFigure figure) {
		// A container that is not an ICssFigure leaves cellFigure null, so nothing is painted.
		ICssFigure cellFigure = null;
		try {
			cellFigure = (ICssFigure) figure;
		} catch (ClassCastException e) {
		}
		if (g == null || cellFigure == null)
			return;

		// A non-opaque cell paints neither a fill nor a background image.
		if (!((IFigure)cellFigure).isOpaque())
			return;

		List fragments = ((IFlowFigure) cellFigure).getFragments();
		if (fragments == null)
			return;

		Rectangle clip = new Rectangle();
		g.getClip(clip);
		if (clip == null)
			return;

		// saveBgColor also acts as a flag: it is non-null only when a fill color was installed, so
		// the fill loop and the restore run only then.
		Color saveBgColor = null;
		if (cellFigure.isSelected()) {
			Color bgColor = getColor(10, cellFigure);
			if (bgColor != null) {
				saveBgColor = g.getBackgroundColor();
				g.setBackgroundColor(bgColor);
			}
			else {
				Color fgColor = g.getForegroundColor();
				if (fgColor != null) {
					saveBgColor = g.getBackgroundColor();
					g.setBackgroundColor(fgColor);
				}
			}
		}
		else {
			Color bgColor = getColor(12, cellFigure);
			if (bgColor != null) {
				saveBgColor = g.getBackgroundColor();
				g.setBackgroundColor(bgColor);
			}
		}
		if (saveBgColor != null) {
			// Entries that are not BlockInfo are skipped, and each BlockInfo is filled as a
			// Rectangle only if it intersects the clip.
			int nf = fragments.size();
			for (int i = 0; i < nf; ++i) {
				BlockInfo fragment = null;
				try {
					fragment = (BlockInfo) fragments.get(i);
				} catch (ClassCastException e) {
				}
				if (fragment == null)
					continue;
				if (clip.intersects((Rectangle) fragment)) {
					g.fillRectangle((Rectangle) fragment);
				}
			}
			// Restoring the color keeps the fill color from leaking into later painting.
			g.setBackgroundColor(saveBgColor);
		}
		// Selected cells get no background image, so the selection fill stays visible.
		if (!cellFigure.isSelected()) {
			// fragments bg image
			paintFragmentsBgImage(g, cellFigure);
		}
	}

	protected void paintClientAreaAdditional(Graphics g, IContainerFigure figure) {
		if (g == null || figure == null)
			return;

		Style style = ((IFlowFigure) figure).getStyle();
		if (style != null && style.showVisualCue(231)) {
			List fragments = ((IFlowFigure) figure).getFragments();
			if (fragments != null) {
				Rectangle rect = (Rectangle) fragments.get(0);
				if (rect != null) {
					// The copy is needed because shrinking the live fragment would change its
					// layout geometry.
					rect = rect.getCopy();
					Color color = style.getColor(231);
					if (color != null && rect != null) {
						// Shrinking by one keeps the one-pixel outline inside the fragment. For
						// x=10 and width 50, the edges fall at 10 and 59, and a negative width is
						// clamped to 0.
						if (--rect.width < 0)
							rect.width = 0;
						if (--rect.height < 0)
							rect.height = 0;
						g.pushState();
						g.setForegroundColor(color);
						g.setLineStyle(Graphics.LINE_SOLID);
						g.setLineWidth(1);
						g.drawRectangle(rect);
						g.popState();
					}
				}
			}
		}
	}
}
