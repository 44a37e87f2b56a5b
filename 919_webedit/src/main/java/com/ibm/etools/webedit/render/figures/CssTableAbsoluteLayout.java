/*
 * Lays out an absolutely positioned table block. checkAbsolute hands the figure to the enclosing
 * absolute context unless that context's container is fixed; setupBlock places the block box from
 * the container bounds and the four offset lengths, and endBlock grows it into a margin box, adds
 * the caption and outside boxes, and stores the results as the figure's fragments. The expected
 * margin box sizes are fields written by setupBlock and read by endBlock, so endBlock relies on
 * setupBlock having run first for the same figure.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;

class CssTableAbsoluteLayout extends CssTableLayout {
	/**
	 * Size the margin box should have when the block is placed from its right (or bottom) offset,
	 * or -1 when no shift is wanted; endBlock moves the box by the difference.
	 */
	private int expectedMarginBoxWidth = -1;
	private int expectedMarginBoxHeight = -1;
	/**
	 * Returns false once the figure has been registered with the absolute context, and true when
	 * there is no context, its container is fixed, or the flow figure is not a CssFigure.
	 */
	protected boolean checkAbsolute() {
		ICssAbsoluteContext aContext = context.getAbsoluteContext();
		if (
				aContext != null
				&& ! aContext.isContainerFixed()
		) {
			try {
				aContext.addAbsolute((CssFigure)flowFigure);
				return false;
			} catch (ClassCastException e) {
			}
		}
		return true;
	}
	protected boolean checkLayout() {
		return true;
	}
	
	protected void endBlock() {
		
		ICssFigure cFig1 = null;
		try {
			cFig1 = (ICssFigure)flowFigure;
		} catch (ClassCastException e) {
		}
		
		if (cFig1 == null) return;
		
		int top = cFig1.getTopSpacing();
		int left = cFig1.getLeftSpacing();
		int bottom = cFig1.getBottomSpacing();
		int right = cFig1.getRightSpacing();
		
		int marginTop = cFig1.getTopMargin();
		int marginLeft = cFig1.getLeftMargin();
		int marginBottom = cFig1.getBottomMargin();
		int marginRight = cFig1.getRightMargin();
		
		int iDiff = this.getOutsideBoundsHeight();
		
		// Grows the block box outward by spacing minus margin on each side; with left spacing 12
		// and left margin 5 it moves 7 pixels left and gets 7 wider.
		blockBox.x -= (left - marginLeft);
		blockBox.y -= (top - marginTop);
		blockBox.width += (left - marginLeft) + (right - marginRight);
		blockBox.height += (top - marginTop) + (bottom - marginBottom);

		prepareBlock();
		
		marginBox.clear();
		marginBox.x = blockBox.x - marginLeft;
		marginBox.y = blockBox.y - marginTop;
		marginBox.width = blockBox.width + marginLeft + marginRight;
		marginBox.height = blockBox.height + marginTop + marginBottom;
		
		marginBox.setOwner(flowFigure);
		// The outside-bounds height shifts the block box, and below it the caption, down within
		// the margin box, whose own position is not changed by it.
		if (iDiff != 0) blockBox.translateRecursive(0, iDiff);

		marginBox.add(blockBox);

		addOutsideBoxes(0, 0);
		BlockInfo lcapB = this.getCaptionBox();
		if (lcapB != null) {
			if (iDiff != 0) lcapB.translateRecursive(0, iDiff);
			marginBox.add(lcapB);
		}
		
		// A box placed from its right or bottom offset was positioned using its predicted size; if
		// the built margin box is 180 wide but 200 was expected, it moves 20 to the right so its
		// right edge stays where the offset put it.
		int iMoveX = expectedMarginBoxWidth < 0 ? 0 : expectedMarginBoxWidth - marginBox.width;
		int iMoveY = expectedMarginBoxHeight < 0 ? 0 : expectedMarginBoxHeight - marginBox.height;
		
		if (iMoveX != 0 || iMoveY != 0) {
			marginBox.translateRecursive(iMoveX, iMoveY);
		}

		// The figure's main fragment list ends up holding only the block box, and the optional
		// list the margin box followed by the outside boxes list as one entry.
		List lblocks = flowFigure.getFragments();
		lblocks.clear();
		lblocks.add(blockBox);
		
		lblocks = cFig1.getOptionalFragments();
		lblocks.clear();
		lblocks.add(marginBox);
		
		List loutside = getOutsideBoxes();
		if (loutside.size() > 0) {
			lblocks.add(loutside);
		}
		
		if (lcapB != null || loutside.size() > 0) {
			cFig1.setClipWholeBounds(true);
		}
		
	}
	protected void setupBlock() {

		// Without a figure or a style there is nothing absolute to place, so the plain table setup
		// is used.
		if (flowFigure == null) {
			super.setupBlock();
			return;
		}
		
		Style style = flowFigure.getStyle();
		if (style == null) {
			super.setupBlock();
			return;
		}
		
		// State from a previous layout is cleared first; the early returns below leave the box
		// cleared but unplaced.
		blockBox.clear();
		blockBox.setOwner(flowFigure);
		lines.clear();
		this.getOutsideBoxes().clear();
		
		ICssAbsoluteContext aContext = context.getAbsoluteContext();
		if (aContext == null) return;
		
		ICssFigure cFig1 = null;
		try {
			cFig1 = (ICssFigure)flowFigure;
		} catch (ClassCastException e) {
		}
		
		if (cFig1 == null) return;
		
		Length top = style.getLength(34);
		Length right = style.getLength(35);
		Length bottom = style.getLength(36);
		Length left = style.getLength(33);
		
		int iWidth1 = getPixelWidth(style, cFig1);
		int iHeight1 = getPixelHeight(style, cFig1);

		int iTop = cFig1.getTopSpacing();
		int iBottom = cFig1.getBottomSpacing();
		int iLeft = cFig1.getLeftSpacing();
		int iRight = cFig1.getRightSpacing();
		
		// A width or height of zero or less falls back to the container size minus this figure's
		// spacing on both sides.
		if (iWidth1 <= 0) {
			iWidth1 = aContext.getContainerRight() - aContext.getContainerLeft() - iLeft - iRight;
		}
		
		if (iHeight1 <= 0) {
			iHeight1 = aContext.getContainerBottom() - aContext.getContainerTop() - iTop - iBottom;
		}
			
		// Left takes precedence over right and top over bottom; only the right or bottom case
		// records an expected size, since only then is the position derived from the predicted
		// size.
		if (left != null) {
			expectedMarginBoxWidth = -1;

			CSSFont cFont1 = cFig1 == null ? null : cFig1.getCSSFont();
			int iWidth2 = 0;
			// unit 1 is resolved against the container size
			if (left.unit == 1) {
				iWidth2 = aContext.getContainerWidth();
			}

			blockBox.x = aContext.getContainerLeft() + iLeft + LengthUtil.getLengthByPixel(33, iWidth2, 0, left, cFont1);
			
		} else {
			if (right != null) {
				expectedMarginBoxWidth = iWidth1 + iLeft + iRight;
				
				CSSFont cFont1 = cFig1 == null ? null : cFig1.getCSSFont();
				int iWidth2 = 0;
				if (right.unit == 1) {
					iWidth2 = aContext.getContainerWidth();
				}
				
				// x = container right - right spacing - width - right offset; for container right
				// 500, spacing 10, width 200 and offset 20 this gives 270.
				blockBox.x = aContext.getContainerRight() - iRight - iWidth1 - LengthUtil.getLengthByPixel(35, iWidth2, 0, right, cFont1);
				
			} else {
				blockBox.x = aContext.getContainerLeft() + iLeft;
				expectedMarginBoxWidth = -1;
			}
		}

		if (top != null) {
			expectedMarginBoxHeight = -1;

			CSSFont cFont1 = cFig1 == null ? null : cFig1.getCSSFont();
			int iHeight2 = 0;
			if (top.unit == 1) {
				iHeight2 = aContext.getContainerHeight();
			}
			
			blockBox.y = aContext.getContainerTop() + iTop + LengthUtil.getLengthByPixel(34, iHeight2, 0, top, cFont1);
			
		} else {
			if (bottom != null) {
				expectedMarginBoxHeight = iHeight1 + iTop + iBottom;
				
				CSSFont cFont1 = cFig1 == null ? null : cFig1.getCSSFont();
				int iHeight2 = 0;
				if (bottom.unit == 1) {
					iHeight2 = aContext.getContainerHeight();
				}
				
				blockBox.y = aContext.getContainerBottom() - iBottom - iHeight1 - LengthUtil.getLengthByPixel(36, iHeight2, 0, bottom, cFont1);
				
			} else {
				expectedMarginBoxHeight = -1;
				blockBox.y = aContext.getContainerTop() + iTop;
			}
		}
		
		//Absoluteブロックの場合は、Widthは常に絶対値でよい
		blockBox.setRecommendedWidth(Math.max(0, iWidth1));
		blockBox.setRecommendedX(blockBox.x);
		
		BlockInfo bx1 = new BlockInfo();
		bx1.setOwner(flowFigure);
		bx1.x = blockBox.x;
		bx1.y = blockBox.y;
		bx1.width = 0;
		bx1.height = 0;
		
		blockBox.add(bx1);
		
	}
}
