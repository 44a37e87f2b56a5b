/*
 * Lays out a WML card. When the flow figure is a CssScrollingFigure, it reserves room for insets,
 * scroll bars and an optional label, places these inside the content box, and derives the scroll
 * page increments. Minimum and preferred sizes are cached against the last width and height hints.
 * Since both sensitivity checks return true, a change in either hint drops the cache, and
 * invalidate also clears the minimum.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.webedit.render.internal.figures.CssScrollingFigure;
import com.ibm.etools.xve.renderer.layout.html.ObjectLayout;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ScrollBar;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public class WMLCardLayout extends ObjectLayout {
	private Dimension minimumSize = null;
	/**
	 * Hints start at -1, so a first call with hints of -1 causes no flush, but the null minimum
	 * still forces a computation.
	 */
	private Dimension cachedPreferredHint = new Dimension(-1, -1);
	private Dimension cachedMinimumHint = new Dimension(-1, -1);

	public Dimension getMinimumSize(IFigure container, int w, int h) {
		// if client hint of width changed, we need to recalculate the minimum
		// size.
		boolean flush = cachedMinimumHint.width != w
				&& isSensitiveHorizontally(container);
		// if client hint of height changed, we need to recalculate the minimum
		// size.
		flush |= cachedMinimumHint.height != h
				&& isSensitiveVertically(container);

		if (flush) {// need to flush
			minimumSize = null;
			cachedMinimumHint.width = w;
			cachedMinimumHint.height = h;
		}

		if (minimumSize == null)
			minimumSize = calculateMinimumSize(container, w, h);
		return minimumSize;
	}

	public final Dimension getPreferredSize(IFigure container, int w, int h) {
		// if client hint of width changed, we need to recalculate the preferred
		// size.
		boolean flush = cachedPreferredHint.width != w
				&& isSensitiveHorizontally(container);
		// if client hint of height changed, we need to recalculate the
		// preferred size.
		flush |= cachedPreferredHint.height != h
				&& isSensitiveVertically(container);

		if (flush) {// need to flush
			preferredSize = null;
			cachedPreferredHint.width = w;
			cachedPreferredHint.height = h;
		}

		return super.getPreferredSize(container, w, h);
	}

	public void invalidate() {
		minimumSize = null;
		super.invalidate();
	}

	protected boolean isSensitiveHorizontally(IFigure container) {
		return true;
	}

	protected boolean isSensitiveVertically(IFigure container) {
		return true;
	}

	/**
	 * Ignores the hints: the flow figure's minimum size grown by its insets.
	 */
	public Dimension calculateMinimumSize(IFigure figure, int w, int h) {
		Dimension d = flowFigure.getMinimumSize();

		return d.getExpanded(flowFigure.getInsets().getWidth(), flowFigure
				.getInsets().getHeight());
	}

	/**
	 * Shrinks the hints by insets plus scroll bar thickness, asks the viewport, then adds them
	 * back. For example, with 4 of horizontal insets, a 16-wide vertical bar and wHint 100, the
	 * viewport gets 80. A hint of 10 is clamped to 0, and -1 stays unconstrained.
	 */
	public Dimension calculatePreferredSize(IFigure container, int wHint,
			int hHint) {
		if (!(flowFigure instanceof CssScrollingFigure)) {
			return super.calculatePreferredSize(container, wHint, hHint);
		}

		Insets insets = flowFigure.getInsets();
		int reservedWidth = insets.getWidth() + getVScrollWidth();
		int reservedHeight = insets.getHeight() + getHScrollHeight();

		if (wHint > -1)
			wHint = Math.max(0, wHint - reservedWidth);
		if (hHint > -1)
			hHint = Math.max(0, hHint - reservedHeight);

		return flowFigure.getViewport().getPreferredSize(wHint, hHint)
				.getExpanded(reservedWidth, reservedHeight);
	}

	/**
	 * Zero for non-scrolling figures or when visibility is 0, otherwise the bar's preferred width.
	 */
	private int getVScrollWidth() {
		if (!(flowFigure instanceof CssScrollingFigure))
			return 0;
		CssScrollingFigure fig = (CssScrollingFigure) flowFigure;
		ScrollBar vBar = fig.getVerticalScrollBar();
		// 0: the scroll bar is never shown
		if (fig.getVerticalScrollBarVisibility() == 0)
			return 0;
		return vBar.getPreferredSize().width;
	}

	private int getHScrollHeight() {
		if (!(flowFigure instanceof CssScrollingFigure))
			return 0;
		CssScrollingFigure fig = (CssScrollingFigure) flowFigure;
		ScrollBar hBar = fig.getHorizontalScrollBar();
		// 0: the scroll bar is never shown
		if (fig.getHorizontalScrollBarVisibility() == 0)
			return 0;
		return hBar.getPreferredSize().height;
	}

	public void layout(IFigure parent) {
		super.layout(parent);
		if (!(flowFigure instanceof CssScrollingFigure))
			return;

		CssScrollingFigure fig = (CssScrollingFigure) flowFigure;
		// rect is the contentBox object itself, so the label adjustment below also moves
		// contentBox.
		org.eclipse.draw2d.geometry.Rectangle rect = contentBox;

		Label label = fig.getLabel();
		if (label != null) {
			label.setLocation(rect.getLocation());
			Dimension size = label.getPreferredSize().getCopy();

			// Clamp to at least 20, then to at most the content width, so a box narrower than 20
			// still wins. For example, a 12-wide label in a 200-wide box becomes 20 wide.
			if (size.width < 20)
				size.width = 20;
			if (size.width > rect.width)
				size.width = rect.width;

			label.setSize(size);

			int labelHeight = label.getBounds().height;
			rect.y += labelHeight;
			rect.height -= labelHeight;
		}

		// The vertical bar sits flush right below the label, short by the horizontal bar's height,
		// which leaves the corner free. The horizontal bar runs along the bottom, short by the
		// vertical bar's width.
		ScrollBar vBar = fig.getVerticalScrollBar();
		vBar.setBounds(new Rectangle(rect.right() - getVScrollWidth(), rect.y,
				getVScrollWidth(), rect.height - getHScrollHeight()));
		vBar.invalidate();
		vBar.validate();

		ScrollBar hBar = fig.getHorizontalScrollBar();
		hBar.setBounds(new Rectangle(rect.x, rect.bottom() - getHScrollHeight(),
				rect.width - getVScrollWidth(), getHScrollHeight()));
		hBar.invalidate();
		hBar.validate();

		vBar.setVisible(fig.getVerticalScrollBarVisibility() != 0);
		hBar.setVisible(fig.getHorizontalScrollBarVisibility() != 0);

		// The page step is the visible extent minus one step, but never less than one step. For
		// example, extent 100 and step 10 give 90, while extent 15 gives 5, raised to 10.
		int vStepInc = vBar.getStepIncrement();
		int vPageInc = vBar.getRangeModel().getExtent() - vStepInc;
		if (vPageInc < vStepInc)
			vPageInc = vStepInc;
		vBar.setPageIncrement(vPageInc);

		int hStepInc = hBar.getStepIncrement();
		int hPageInc = hBar.getRangeModel().getExtent() - hStepInc;
		if (hPageInc < hStepInc)
			hPageInc = hStepInc;
		hBar.setPageIncrement(hPageInc);

	}

	int tabHeight = 30;

	/**
	 * Adds the horizontal bar height and, for a scrolling figure with a label, the label's
	 * preferred height.
	 */
	protected int getObjectHeight() {
		int h = super.getObjectHeight();

		h += getHScrollHeight();
		if (flowFigure instanceof CssScrollingFigure) {
			CssScrollingFigure fig = (CssScrollingFigure) flowFigure;
			Label label = fig.getLabel();
			if (label != null)
				h += label.getPreferredSize().height;
		}

		return h;
	}

	/**
	 * Adds the vertical bar width, which is 0 when that bar is never shown.
	 */
	protected int getObjectWidth() {
		int w = super.getObjectWidth();

		w += getVScrollWidth();
		return w;
	}
}
