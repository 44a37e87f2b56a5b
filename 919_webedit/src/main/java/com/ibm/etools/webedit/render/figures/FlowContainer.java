/*
 * A page-level flow figure whose colors, scrollbar sizes, margins and grid come from an attached
 * container style when one is set, falling back to the inherited color fields otherwise.
 * setContainerStyle moves the listener registration, so styleChanged hears only the current style,
 * and its flag bits choose between relayout and repaint. Painting draws the normal client area and
 * then overlays the style's grid. The caret methods treat the container as empty, always reporting
 * offset 0 and a fixed caret box, and validate substitutes root-derived bounds while no width is
 * available.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.IStyleChangeListener;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;

final class FlowContainer extends CssFlowPage implements IFlowContainer, IStyleChangeListener, CaretHandler {
	/**
	 * Null means colors come from the figure's own fields and margins and scrollbar sizes report
	 * 0.
	 */
	private IContainerStyle container_style = null;
	private static final int CARET_WIDTH = 2;

	public IContainerStyle getContainerStyle() {
		return container_style;
	}

	/**
	 * Negative style margins are clamped, so -4 yields 0.
	 */
	public int getHorizontalMargin() {
		int margin = 0;
		if (container_style != null)
			margin = Math.max(0, container_style.getHorizontalMarginPixel());
		return (int) margin;
	}

	/**
	 * Climbs to the topmost ancestor; with no parent the result is null.
	 */
	private IFigure getRoot() {
		IFigure parent = getParent();
		IFigure root = parent;
		while (parent != null) {
			root = parent;
			parent = parent.getParent();
		}
		return root;
	}

	public int getVerticalMargin() {
		int margin = 0;
		if (container_style != null)
			margin = Math.max(0, container_style.getVerticalMarginPixel());
		return (int) margin;
	}
	protected void paintClientArea(Graphics graphics) {
		super.paintClientArea(graphics);
		paintGrid(graphics);
	}

	/**
	 * Nothing is drawn without a style, bounds or color, or when either spacing is negative. With
	 * both spacings at least 20, full lines are drawn; otherwise a zero-length line marks each
	 * intersection as a dot. Coordinates step from 0 while below the right or bottom edge, e.g.
	 * spacing 25 and right edge 100 give vertical lines at x=0, 25, 50 and 75.
	 */
	private void paintGrid(Graphics graphics) {
		if (graphics == null || container_style == null)
			return;
		Rectangle bounds = this.getBounds();
		if (bounds == null)
			return;
		int gridHolizontalPixel = container_style.getGridHolizontalPixel();
		int gridVerticalPixel = container_style.getGridVerticalPixel();
		if (gridHolizontalPixel < 0 || gridVerticalPixel < 0)
			return;
		Color gridColor = container_style.getGridColor();
		if (gridColor == null)
			return;
		int y1 = bounds.y;
		int y2 = bounds.bottom();
		int x1 = bounds.x;
		int x2 = bounds.right();
		// pushState/popState restore the previous foreground color after drawing.
		graphics.pushState();
		graphics.setForegroundColor(gridColor);
		if (gridHolizontalPixel >= 20 && gridVerticalPixel >= 20) {
			for (int i = 0; i < x2; i += gridHolizontalPixel)
				graphics.drawLine(i, y1, i, y2);
			for (int i = 0; i < y2; i += gridVerticalPixel)
				graphics.drawLine(x1, i, x2, i);
		} else {
			for (int i = 0; i < x2; i += gridHolizontalPixel)
				for (int j = 0; j < y2; j += gridVerticalPixel)
					graphics.drawLine(i, j, i, j);
		}
		graphics.popState();
	}
	/**
	 * The old style is unregistered before replacement so it stops calling styleChanged on this
	 * figure.
	 */
	public void setContainerStyle(IContainerStyle style) {
		if (container_style != null)
			container_style.removeStyleChangeListener(this);
		container_style = style;
		if (container_style != null)
			container_style.addStyleChangeListener(this);
	}

	/**
	 * Bit 1 wins over bit 2, so flags 3 only revalidates and flags 2 only repaints.
	 */
	public void styleChanged(int flags) {
		if ((flags & 1) != 0)
			super.revalidate();
		else if ((flags & 2) != 0)
			super.repaint();
	}

	/**
	 * Any attached style counts as a background, even if its color is null.
	 */
	public final boolean isBackgroundColor() {
		return (bgColor != null || container_style != null);
	}

	public Color getBackgroundColor() {
		if (container_style != null)
			return container_style.getBackgroundColor();
		else
			return bgColor;
	}

	public Color getForegroundColor() {
		if (container_style != null)
			return container_style.getForegroundColor();
		else
			return fgColor;
	}


	public void clearSelection() {
	}

	public int getCaretOffset(Point pt) {
		return 0;
	}

	public Rectangle getCaretRect(int i, int affinity) {
		return getCaretRectForEmpty(affinity);
	}

	public Rectangle getCaretRect(int i) {
		return getCaretRect(i, 0);
	}

	public int getNextOffset(int i) {
		return 0;
	}

	public int getPrevOffset(int i) {
		return 0;
	}

	public void setSelection(int i, int j) {
	}

	public boolean isPointInSelection(Point p) {
		return false;
	}

	/**
	 * The caret sits at a fixed (8,10), CARET_WIDTH wide and as tall as the font's line height, or
	 * 10 when no metrics are available.
	 */
	private Rectangle getCaretRectForEmpty(int affinity) {
		Rectangle r = null;
		int x = 8;
		int y = 10;
		
		org.eclipse.swt.graphics.Font font = getFont();
		FontMetrics metrics = FigureUtilities.getFontMetrics(font);
		int height = (metrics == null) ? 10 : metrics.getHeight();
		r = new Rectangle(x, y, CARET_WIDTH, height);
		return r;
	}


	protected final boolean isHScrollBarVisible() {
		if (container_style != null)
			return container_style.isHScrollBarVisible();
		else
			return super.isVScrollBarVisible();
	}

	protected final boolean isVScrollBarVisible() {
		if (container_style != null)
			return container_style.isVScrollBarVisible();
		else
			return super.isVScrollBarVisible();
	}

	public final int getVScrollBarWidth() {
		if (container_style != null)
			return container_style.getVScrollBarWidth();
		else
			return 0;
	}

	public final int getHScrollBarHeight() {
		if (container_style != null)
			return container_style.getHScrollBarHeight();
		else
			return 0;
	}


	/**
	 * With no usable width yet, layout is skipped: the root's bounds become this figure's bounds,
	 * narrowed by the vertical scrollbar and doubled in height. For example, root 800x600 with a
	 * 16-pixel scrollbar gives 784x1200 at the root's position. Without a root, the figure keeps
	 * its current bounds and is still marked valid.
	 */
	public void validate() {
		if (isValid())
			return;
		if (getAvailableWidth() <= 0) {
			Rectangle rect = getBounds();
			IFigure root = getRoot();
			if (root != null) {
				rect = root.getBounds().getCopy();
				rect.width -= getVScrollBarWidth();
				rect.height *= 2;
			}
			setBounds(rect);
			setValid(true);
		} else {
			super.validate();
		}
	}
}
