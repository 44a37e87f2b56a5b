/*
 * Lays out the root flow figure as one block box placed at the figure's own origin. setupBlock
 * revalidates any containers that still hold floating objects, clears the mediator factory, resets
 * the block box and records the available width. setMarginTop works out the top margin of the
 * first line only, and endBlock works out the bottom margin from the last line. Both margins are
 * kept in fields and passed to an IPageFlowFigure. checkLayout asks for a full layout only when
 * the width has changed; otherwise it moves the figure and applies the stored margins again. The
 * container top, bottom and height come from the viewport bounds when a viewport is there.
 */
package com.ibm.etools.webedit.render.figures;

import java.util.List;
import java.util.Set;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * This class provides a layout for CssRootFigure/CssScrollingContainerFigure.
 */
class CssRootLayout extends CssBlockFlowLayout {
	/**
	 * Kept between layouts so checkLayout can apply them again when it skips a layout.
	 */
	private int marginTop, marginBottom;

	/**
	 * A flag which represents whether the width/height is fixed or not.
	 */
	public boolean isSizeFixed() {
		return true;
	}

	/**
	 * A flag which represents whether this layout is for root container or not.
	 */
	public boolean isTopMost() {
		return true;
	}

	/**
	 * This method returns a context for calculating height of position:absolute objects. 
	 * This method is overriden because height is not be fixed at the moment this layout manager is created.
	 */
	public ICssAbsoluteContext getAbsoluteContext() {
		// Height is not be fixed at the moment this layout manager is created
		return this;
	}

	/**
	 * This method is overriden not to keep block box position.
	 */
	protected boolean checkLayout() {
		// An invalidated layout, or one with no flow figure, always needs a full layout.
		if (invalid)
			return true;
		if (flowFigure == null)
			return true;

		int rw = 0;

		try {
			// Uses the same width source as setupBlock, so the comparison below measures like with
			// like.
			rw = ((IFlowContainer) flowFigure).getAvailableWidth();
		} catch (ClassCastException e) {
			rw = ((IFigure) flowFigure).getBounds().width;
		}
		// For example, if 800 was recorded and 780 is available now, the width changed and lines
		// must wrap again.
		if (prevRemainingWidth != rw) {
			return true;
		} else {
			// Move the figure back to the block box position instead of relaying out.
			int dx = ((IFigure) flowFigure).getBounds().x - ((Rectangle) blockBox).x;
			int dy = ((IFigure) flowFigure).getBounds().y - ((Rectangle) blockBox).y;
			if ((dx != 0) || (dy != 0)) {
				((IFigure) flowFigure).translate(dx, dy);
			}

			// No layout runs on this path, so the margins from the last layout are applied again.
			if (flowFigure instanceof IPageFlowFigure) {
				((IPageFlowFigure) flowFigure).setCalculatedTopMargin(marginTop);
				((IPageFlowFigure) flowFigure).setCalculatedBottomMargin(marginBottom);
			}

			return false;
		}
	}

	protected void endBlock() {
		if (context != null) {
			prevExpand = context.expandWidth();
		}

		marginBottom = 0;

		// Uses the current line when it has content; otherwise the line before it is the real last
		// box.
		BlockInfo lastBox = currentLine == null ? null : (currentLine.isOccupied() ? currentLine : previousLine);

		if (lastBox != null) {
			int pos = lastBox.getMarginBottomPositive();
			int neg = lastBox.getMarginBottomNegative();
			// The positive and negative parts add up, then the result is clamped at zero: 10 and
			// -4 give 6, while 2 and -5 give 0.
			marginBottom = Math.max(marginBottom, pos + neg);
		}

		// The whole root flow becomes the single block box fragment, and optional fragments are
		// dropped.
		List fragments = flowFigure.getFragments();
		fragments.clear();
		fragments.add(blockBox);

		if (flowFigure instanceof ICssFigure) {
			List frs = ((ICssFigure) flowFigure).getOptionalFragments();
			if (frs != null)
				frs.clear();
		}

		if (flowFigure instanceof IPageFlowFigure) {
			((IPageFlowFigure) flowFigure).setCalculatedTopMargin(marginTop);
			((IPageFlowFigure) flowFigure).setCalculatedBottomMargin(marginBottom);
		}
	}

	protected void fixSize() {
		Rectangle viewport = null;

		// If the figure is not a CssFlowPage, the size falls back to its bounds, or to 0 by 0 when
		// there are no bounds.
		try {
			CssFlowPage area = (CssFlowPage) flowFigure;
			fixedWidth = area.getAvailableWidth();
			fixedHeight = area.getAvailableHeight();
		} catch (ClassCastException e) {
			fixedWidth = fixedHeight = 0;

			if (flowFigure != null) {
				Rectangle b = ((IFigure) flowFigure).getBounds();

				if (b != null) {
					fixedWidth = b.width;
					fixedHeight = b.height;
				}
			}
		}
	}

	/**
	 * This method overrides its super to use real container size.
	 */
	public final int getContainerTop() {
		// Uses the viewport's top edge. It falls back to super when the figure is not a flow
		// container, has no viewport, or getBounds throws.
		IFlowContainer flow = null;
		try {
			flow = (IFlowContainer) flowFigure;
		} catch (ClassCastException e) {
			flow = null;
		}
		if (flow != null) {
			IFigure viewport = flow.getViewport();
			if (viewport != null) {
				try { // sometimes viewport.getBounds() is NPE.
					Rectangle viewportBounds = viewport.getBounds();
					return viewportBounds.y;
				} catch (NullPointerException e) {
				}
			}
		}
		return super.getContainerTop();
	}

	/**
	 * This method overrides its super to use real container size.
	 */
	public final int getContainerBottom() {
		// Same fallback chain as getContainerTop, but uses the viewport's bottom edge.
		IFlowContainer flow = null;
		try {
			flow = (IFlowContainer) flowFigure;
		} catch (ClassCastException e) {
			flow = null;
		}
		if (flow != null) {
			IFigure viewport = flow.getViewport();
			if (viewport != null) {
				try { // sometimes viewport.getBounds() is NPE.
					Rectangle viewportBounds = viewport.getBounds();
					return viewportBounds.bottom();
				} catch (NullPointerException e) {
				}
			}
		}
		return super.getContainerBottom();
	}
	
	/**
	 * This method overrides its super to use real container size.
	 */
	public final int getAvailableHeight() {
		// Same fallback chain, returning the viewport's height.
		IFlowContainer flow = null;
		try {
			flow = (IFlowContainer) flowFigure;
		} catch (ClassCastException e) {
			flow = null;
		}
		if (flow != null) {
			IFigure viewport = flow.getViewport();
			if (viewport != null) {
				try { // sometimes viewport.getBounds() is NPE.
					Rectangle viewportBounds = viewport.getBounds();
					return viewportBounds.height;
				} catch (NullPointerException e) {
				}
			}
		}
		return super.getAvailableHeight();
	}	

	private void revalidateFloatingObjects(FloatingMediator floatingObjectsMediator) {
		if (floatingObjectsMediator == null) {
			return;
		}

		// re-layout all floating objects in document
		Set containers = floatingObjectsMediator.getAllContainers();
		if (containers == null) return;
		// Works on an array copy of the set. Entries that are not IFlowFigure are skipped, and
		// only containers that still have floating objects are revalidated.
		Object andList[] = containers.toArray();
		if (andList == null) return;
		
		int or = andList.length;
		for (int i = 0; i < or; ++i) {
			IFlowFigure container;
			try {
				Object love = andList[i];
				container = (IFlowFigure) love;
			} catch (ClassCastException e) {
				container = null;
			}
			if (container != null) {
				if (floatingObjectsMediator.hasFloatingObjects(container)) {
					((IFigure) container).revalidate();
				}
			}
		}
	}
		
	public void setMarginTop(int value, boolean isSpecifiedForStyle) {
		// Only the first line of the block gets its top margin here; later lines go to the
		// superclass.
		if (previousLine == null) {
			if (currentLine != null) {
				if (isSpecifiedForStyle || !ignoreDefaultMargin()) {
					boolean accept = false;

					// Negative and positive parts are tracked apart. A value set by style replaces
					// a default one whatever its size, a default never replaces a value set by
					// style, and between two of the same kind the one of larger magnitude wins.
					if (value < 0) {
						int negativeValue = currentLine.getMarginTopNegative();

						if (currentLine.isSpecifiedMarginTopNegative()) {
							accept = isSpecifiedForStyle && value < negativeValue;
						} else {
							accept = isSpecifiedForStyle || value < negativeValue;
						}

						if (accept) {
							currentLine.setMarginTopNegative(value);
							currentLine.setSpecifiedMarginTopNegative(isSpecifiedForStyle);
						}
					} else {
						int positiveValue = currentLine.getMarginTopPositive();

						if (currentLine.isSpecifiedMarginTopPositive()) {
							accept = isSpecifiedForStyle && value > positiveValue;
						} else {
							accept = isSpecifiedForStyle || value > positiveValue;
						}

						if (accept) {
							currentLine.setMarginTopPositive(value);
							currentLine.setSpecifiedMarginTopPositive(isSpecifiedForStyle);
						}
					}

					if (accept) {
						int positive = currentLine.getMarginTopPositive();
						int negative = currentLine.getMarginTopNegative();

						// When default margins are ignored, any part that was not set by style
						// counts as zero.
						if (ignoreDefaultMargin()) {
							if (!currentLine.isSpecifiedMarginTopPositive()) {
								positive = 0;
							}
							if (!currentLine.isSpecifiedMarginTopNegative()) {
								negative = 0;
							}
						}

						int margin = positive + negative;
						// For example, 20 and -5 give 15, while 20 and -30 clamp to 0. The line
						// then moves so its top sits marginTop below the block box: a box at y 0
						// and a line at y 10 give dy 5.
						marginTop = Math.max(0, margin);
						int dy = marginTop + ((Rectangle) blockBox).y - currentLine.y;
						currentLine.translateRecursive(0, dy);
					}
				}
			}
		} else {
			super.setMarginTop(value, isSpecifiedForStyle);
		}
	}

	protected void setupBlock() {
		// Floating containers are revalidated before clearAll, while the mediator still knows
		// them.
		if (flowFigure != null) {
			MediatorFactory factory = flowFigure.getFactory();
			if (factory != null) {
				FloatingMediator floatingObjectsMediator = factory.getFloatingObjectsMediator();
				if (floatingObjectsMediator != null) {
					revalidateFloatingObjects(floatingObjectsMediator);
				}
				factory.clearAll();
			}
		}

		((CompositeBox) blockBox).clear();

		try {
			// This is the width that checkLayout compares against to decide whether a new layout
			// is needed.
			prevRemainingWidth = ((IFlowContainer) flowFigure).getAvailableWidth();
		} catch (ClassCastException e) {
			prevRemainingWidth = ((IFigure) flowFigure).getBounds().width;
		}
		((BlockInfo) blockBox).setRecommendedWidth(prevRemainingWidth);

		((Rectangle) blockBox).x = ((IFigure) flowFigure).getBounds().x;
		((BlockInfo) blockBox).setOwner(flowFigure);
		// The block box starts at the figure's bounds origin, so children are laid out in the
		// figure's coordinates.
		blockBox.setRecommendedX(((Rectangle) blockBox).x);
		((Rectangle) blockBox).y = ((IFigure) flowFigure).getBounds().y;
	}
}
