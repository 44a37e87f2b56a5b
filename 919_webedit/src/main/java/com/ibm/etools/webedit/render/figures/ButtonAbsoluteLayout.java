/*
 * Lays out a button-like figure whose box is positioned absolutely inside its container.
 * setupBlock runs first: it places blockBox from the CSS top/bottom/left/right offsets and the
 * container edges. When the box is anchored by right or bottom, it records the width or height the
 * box was placed for. endBlock runs after the content is laid out: it sizes and centers the box,
 * wraps it in marginBox and publishes both as the figure's fragments. It reads the expected sizes
 * back to keep a right- or bottom-anchored edge in place. checkAbsolute and fixSize decide whether
 * layout is deferred to an outer absolute context and how large the figure may be.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

class ButtonAbsoluteLayout extends CssButtonLayout {

	// fix pixels
	private int expectedBlockBoxWidth = -1;
	/**
	 * -1 means no re-anchoring. Otherwise setupBlock stores the size the box was placed for when
	 * it is anchored by right or bottom, and endBlock shifts the final box by the difference.
	 */
	private int expectedBlockBoxHeight = -1;

	
	/**
	 * Returns false after handing the figure to an absolute context whose container is not fixed,
	 * so that context places it. Returns true when there is no context, the container is fixed, or
	 * flowFigure is not a CssFigure.
	 */
	protected boolean checkAbsolute() {
		if (context != null) {
			ICssAbsoluteContext absoluteContext = context.getAbsoluteContext();
			if (absoluteContext != null && !absoluteContext.isContainerFixed()) {
				CssFigure fig = null;
				try {
					fig = (CssFigure)flowFigure;	// IFlowFigure
				} catch (ClassCastException ctc) {
					fig = null;
				}
				if (fig != null) {
					absoluteContext.addAbsolute(fig);
					return false;
				}
			}
		}

		return true;
	}

	protected boolean checkLayout() {
		return true;
	}

	protected void fixSize() {
		// Zero is the starting point, so a figure without an ICssFigure or a style keeps a fixed
		// size of 0 by 0.
		fixedWidth = fixedHeight = 0;

		ICssFigure fig = null;
		try {
			fig = (ICssFigure)flowFigure;	// IFlowFigure
		} catch (ClassCastException cce) {
			fig = null;
		}
		if (fig != null) {
			Style fCss = fig.getStyle();
			if (fCss != null) {
				fixedWidth = getPixelWidth(fCss, fig);
				fixedHeight = this.getPixelHeight(fCss,fig);

				// A negative pixel size means the style gives none. With an absolute context, the
				// width falls back to the container width less the left and right offsets. For
				// example, 300 - (20 + 30) = 250, floored at 0. Without an absolute context,
				// negative values are left as they are.
				if (fixedWidth < 0 || fixedHeight < 0) {

					ICssAbsoluteContext absoluteContext = (context != null)? context.getAbsoluteContext() : null;
					if (absoluteContext != null) {
						CSSFont cssFont = fig.getCSSFont();
						if (fixedWidth < 0) {
							fixedWidth = (context != null && context.expandWidth())? absoluteContext.getContainerWidth() : 0;
							int left = 0;
							int right = 0;
							// 33: left, 35: right
							Length lLength = fCss.getLength(33);
							if (lLength != null) {
								// The base passed here is the fallback width just assigned, so
								// percentage offsets resolve against it.
								left = LengthUtil.getLengthByPixel(33, fixedWidth, 0, lLength, cssFont);
							}
							Length rLength = fCss.getLength(35);
							if (rLength != null) {
								right = LengthUtil.getLengthByPixel(35, fixedWidth, 0, rLength, cssFont);
							}
							fixedWidth = Math.max(0, fixedWidth - (left + right));
						}
						if (fixedHeight < 0) {
							fixedHeight = 0;
						}
					}
				}
			}
		}
	}

	/**
	 * Children asking for either context get this layout itself, so they are placed relative to
	 * the button rather than an outer container.
	 */
	public ICssAbsoluteContext getAbsoluteContext() {
		return this;
	}

	public ICssFloatContext getFloatContext() {
		return this;
	}

	public boolean isFirstLine() {
		return false;
	}

	protected void endBlock() {
		if (flowFigure == null || context == null) {
			return;	// invalid
		}

		Style fCss = flowFigure.getStyle();
		if (fCss == null) {
			return;
		}
		
		
		ICssFigure fig = null;
		try {
			fig = (ICssFigure)flowFigure;	// IFlowFigure
		} catch (ClassCastException cce) {
			fig = null;
		}
		if (fig == null) {
			return;
		}

		alignVertical(currentLine);
		blockBox.recalcBounds();

		// push block
		if (currentLine != null) {
			lines.add(new ArrayList(currentLine.getFragments()));
		}


		// block style
		int align = getAlign(71);


		int mTop = fig.getTopMargin();
		int mBottom = fig.getBottomMargin();
		int mLeft = fig.getLeftMargin();
		int mRight = fig.getRightMargin();
		int pTop = fig.getTopSpacing();
		int pBottom = fig.getBottomSpacing();
		int pLeft = fig.getLeftSpacing();
		int pRight = fig.getRightSpacing();
		

		// 最終行の取得
		BlockInfo fLine = (currentLine == null)? null : ((!currentLine.isOccupied())? previousLine : currentLine);

		// 最終 margin - 最終行のタグ・テキストの margin で確定
		if (fLine != null) {
			int marginBottomPositive = fLine.getMarginBottomPositive();
			int marginBottomNegative = fLine.getMarginBottomNegative();
			if (ignoreDefaultMargin()) {
				if (!fLine.isSpecifiedMarginTopPositive()) {
					marginBottomPositive = 0;
				}
				if (!fLine.isSpecifiedMarginTopNegative()) {
					marginBottomNegative = 0;
				}
			}
			// Positive and negative bottom margins are netted and clamped at zero: +10 and -4 add
			// 6, while +2 and -5 add 0.
			blockBox.height += Math.max(0, marginBottomPositive + marginBottomNegative);
		} else {

			// to cover the case no children
			createEditingSpace();
			
		}

		if (expandBlock()) {
			blockBox.width = blockBox.getInnerWidth();
		}

		// widen by a third, at least 8 pixels
		blockBox.width = Math.max(blockBox.width * 4 / 3, 8);

		// An empty block still gets one line of height from its font, so the button never
		// collapses to zero height.
		if (blockBox.height <= 0) {
			Font font = ((IFigure)fig).getFont();
			if (font != null) {
				FontMetrics metric = FigureUtilities.getFontMetrics(font);
				if (metric != null) {
					blockBox.height = metric.getHeight() + metric.getLeading();
				}
			}
		}

		// MEMO: ignores negative value

		int hPixels = getPixelWidth(fCss,fig) - (pLeft - mLeft + (pRight - mRight));
		// A negative result is treated as no fixed size by the checks below. When the value is 0
		// or more, the next two steps together set the width to exactly hPixels.
		int vPixels = getPixelHeight(fCss,fig) - (pTop - mTop + (pBottom - mBottom));

		if (hPixels >= 0 && blockBox.width > hPixels) {
			blockBox.width = hPixels;
		}
		if (vPixels >= 0 && blockBox.height > vPixels) {
			blockBox.height = vPixels;
		}

		if (blockBox.width < hPixels) {
			blockBox.width = hPixels;
		}

		// center the content vertically in the fixed height
		if (blockBox.height < vPixels) {
			// Half of the spare height goes above the content. With vPixels 40 and height 20, top
			// is 10. Lowering y by the same amount keeps the box's own top edge in place while its
			// content sits lower.
			int top = (vPixels - blockBox.height) / 2;
			if (top > 0) {
				blockBox.translateRecursive(0, top);
				blockBox.y -= top;
			}
			blockBox.height = vPixels;
		}

		if (textBox != null) {
			// Centers the text box inside the final height: with 40 and 16, it sits 12 below the
			// box top. A taller text box is left where it is.
			int top = (blockBox.height - textBox.height) / 2;
			if (top > 0) {
				textBox.y = blockBox.y + top;
			} 
		}
		

		blockBox.setRecommendedWidth(Math.max(0, blockBox.width));

		prevExpand = context.expandWidth();

		// 水平位置決め
		alignHorizontal(fCss, align);

		// 再調整
		blockBox.y -= (pTop - mTop);
		blockBox.x = blockBox.getRecommendedX() - (pLeft - mLeft);
		blockBox.width += (pLeft - mLeft) + (pRight - mRight);
		blockBox.height += (pTop - mTop) + (pBottom - mBottom);

		// shift because the fixed width
		int shiftWidth = (expectedBlockBoxWidth < 0)? 0 : expectedBlockBoxWidth - blockBox.width;
		int shiftHeight = (expectedBlockBoxHeight < 0)? 0 : expectedBlockBoxHeight - blockBox.height;
		if (shiftWidth != 0 || shiftHeight != 0) {

			blockBox.translateRecursive(shiftWidth, shiftHeight);
		}

		
		// marginBox
		marginBox.clear();
		// marginBox surrounds blockBox with the margins on every side and becomes its parent.
		marginBox.x = blockBox.x - mLeft;
		marginBox.y = blockBox.y - mTop;
		marginBox.width = blockBox.width + mLeft + mRight;
		marginBox.height = blockBox.height + mTop + mBottom;
		marginBox.setOwner(flowFigure);
		((CompositeBox)marginBox).add(blockBox);

		marginBox.setAlign(getAlign(70));


		// The flow figure's fragment list is replaced with just blockBox. The margin box and text
		// box go into the optional fragments instead.
		List fragments = flowFigure.getFragments();
		fragments.clear();
		fragments.add(blockBox);

		List optionalFragments = fig.getOptionalFragments();
		optionalFragments.clear();
		optionalFragments.add(marginBox);
		if (textBox != null) {
			optionalFragments.add(textBox);
		}

		fig.setDisabled(fCss.getUIType(191) ==  1);
	}


	protected void setupBlock() {
		if (flowFigure == null) {
			return;
		}

	
		Style fCss = flowFigure.getStyle();
		if (fCss == null) {
			return;
		}

		ICssAbsoluteContext absoluteContext = (context != null)? context.getAbsoluteContext() : null;
		if (absoluteContext == null) {
			return;
		}
		
		
		ICssFigure fig = null;
		try {
			fig = (ICssFigure)flowFigure;	// IFlowFigure
		} catch (ClassCastException cce) {
			fig = null;
		}
		if (fig == null) {
			return;
		}

        // Offsets 34 and 36 are read here, alongside 33 and 35.
        clearBoxes();

        // 34: top, 36: bottom, 33: left, 35: right
        Length lTop = fCss.getLength(34);
        Length lBottom = fCss.getLength(36);
        Length lLeft = fCss.getLength(33);
        Length lRight = fCss.getLength(35);


        int pixelWidth = getPixelWidth(fCss,fig);
        int pixelHeight = getPixelHeight(fCss,fig);
        BlockInfo box = null;
        // A child box carrying the style's pixel size is created only when a width or height is
        // set. Added below, it lets the block's bounds take in that size.
        if (pixelWidth > 0 || pixelHeight > 0) {
	        box = new BlockInfo();
	    	box.width = pixelWidth;
			box.height = pixelHeight;
        }

		int tSpacing = fig.getTopSpacing();
		int bSpacing = fig.getBottomSpacing();
		int lSpacing = fig.getLeftSpacing();
		int rSpacing = fig.getRightSpacing();

		// Without a fixed size, the available space is the container's span minus this figure's
		// spacing on both sides.
		int availWidth = pixelWidth;
        if (availWidth <= 0) {
			availWidth = absoluteContext.getContainerRight() - absoluteContext.getContainerLeft() - lSpacing - rSpacing;
        }
        int availHeight = pixelHeight;
        if (availHeight <= 0) {
        	availHeight = absoluteContext.getContainerBottom() - absoluteContext.getContainerTop() - tSpacing - bSpacing;
        }


		// A left offset wins over a right one, and only a right offset sets an expected width. A
		// percentage offset uses the container width as its base; other units get a base of 0.
		if (lLeft != null) {

			expectedBlockBoxWidth = -1;

			CSSFont cFont = (fig == null)? null : fig.getCSSFont();
			int baseWidth = 0;

			// unit 1: percentage of the container
			if (lLeft.unit == 1) {
				baseWidth = absoluteContext.getContainerWidth();
			}
			blockBox.x = absoluteContext.getContainerLeft() + lSpacing + LengthUtil.getLengthByPixel(33, baseWidth, 0, lLeft, cFont);
		} else  if (lRight != null) {

			expectedBlockBoxWidth = availWidth;

			CSSFont cFont = (fig == null)? null : fig.getCSSFont();
			int baseWidth = 0;

			if (lRight.unit == 1) {
				baseWidth = absoluteContext.getContainerWidth();
			}
			// Places the right edge at the container's right, less spacing and offset. For
			// example, 500 - 5 - 100 - 20 gives x = 375.
			blockBox.x = absoluteContext.getContainerRight() - rSpacing - availWidth - LengthUtil.getLengthByPixel(35, baseWidth, 0, lRight, cFont);
		} else {

			expectedBlockBoxWidth = -1;

			blockBox.x = absoluteContext.getContainerLeft() + lSpacing;
		}

		if (lTop != null) {

			expectedBlockBoxHeight = -1;

			CSSFont cFont = (fig == null)? null : fig.getCSSFont();
			int baseHeight = 0;

			if (lTop.unit == 1) {
				baseHeight = absoluteContext.getContainerHeight();
			}
			// Top works like left, and bottom like right, using container heights and the expected
			// height.
			blockBox.y = absoluteContext.getContainerTop() + tSpacing + LengthUtil.getLengthByPixel(34, baseHeight, 0, lTop, cFont);
		} else if (lBottom != null) {

			expectedBlockBoxHeight = availHeight;

			CSSFont cFont = (fig == null)? null : fig.getCSSFont();
			int baseHeight = 0;

			if (lBottom.unit == 1) {
				baseHeight = absoluteContext.getContainerHeight();
			}
			blockBox.y = absoluteContext.getContainerBottom() - bSpacing - availHeight - LengthUtil.getLengthByPixel(36, baseHeight, 0, lBottom, cFont);
		} else {

			expectedBlockBoxHeight = -1;

			blockBox.y = absoluteContext.getContainerTop() + tSpacing;
		}
		
		if (box != null) {
			box.setOwner(flowFigure);
	        box.x = blockBox.x;
	        box.y = blockBox.y;
			((CompositeBox)blockBox).add(box);
		}

		// alignHorizontal and the readjustment in endBlock read this recommended width and x.
		blockBox.setRecommendedWidth(Math.max(0, availWidth));
		blockBox.setRecommendedX(blockBox.x);
	}
}
