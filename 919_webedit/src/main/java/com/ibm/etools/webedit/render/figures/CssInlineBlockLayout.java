/*
 * Lays out an inline-block figure by laying out its content as a block and then placing the result
 * as one box on the current line of the enclosing flow context. setupBlock runs first and picks
 * the starting point: it may end the line when the block does not fit, then takes x from the
 * current line position and the left float edge. endBlock then sizes the content box to the
 * style's width and height, grows it by the non-margin spacing into a border box, and wraps that
 * in a margin box. The margin box is added to the line, and the figure's fragments are replaced by
 * these two boxes. checkLayout can skip the whole pass by moving the existing boxes when the
 * inputs it recorded (prevRemainingWidth, prevExpand) are unchanged.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A layout for an inline block.
 * <p>
 * This layout places the block's figure inside the current line.
 * </p>
 */
class CssInlineBlockLayout extends CssBlockFlowLayout {

	//	
	// override AbstractContainerLayout for inner block layout
	//

	/**
	 * @see CssBlockFlowLayout#calcRecommendedWidth(Style, ICssFigure, int, int, int)
	 */
	protected int calcRecommendedWidth(Style style, ICssFigure figure, int top, int leftSpacing, int rightSpacing) {
		// The whole width includes both margins, and both spacings are removed from it, clamped at
		// zero. For example, width 100 with margins 5 and 5 gives 110, and spacings of 15 each
		// leave 80. An unknown width gives 0.
		return Math.max(0, getWholePixelWidth(style, figure) - (leftSpacing + rightSpacing));
	}

	/**
	 * @see CssBlockFlowLayout#calcRecommendedX(Style, ICssFigure, int, int, int)
	 */
	protected int calcRecommendedX(Style style, ICssFigure figure, int top, int leftSpacing, int rightSpacing) {
		// Starts at the context's current x and is pushed right to the left float edge at the
		// given top, then the left spacing is added. For example, current x 40 and float left 60
		// give 60, plus spacing 10 gives 70. Without a context the result is just leftSpacing.
		int x = 0;
		if (context != null) {
			x = context.getCurrentX();
			ICssFloatContext floatContext = context.getFloatContext();
			if (floatContext != null) {
				x = Math.max(floatContext.getLeft(top), x);
			}
		}
		return x + leftSpacing;
	}

	/**
	 * @see AbstractContainerLayout#checkLayout()
	 */
	protected boolean checkLayout() {
		// Without a context there is nothing to reuse, so this returns true, the same value used
		// when layout must be regenerated.
		if (context == null) {
			return true;
		}

		//
		// validate
		//
		boolean regenerate = true;
		LineBox line = context.getCurrentLine();
		// The previous layout is reused only when floats do not affect it, it is not invalid, the
		// remaining width and expand flag match the values recorded last time, and there is no
		// height dependency. Otherwise the remaining width is recorded for the next check.
		if (!isAffectedByFloating && !invalid && line.getRemainingWidth() == prevRemainingWidth && prevExpand == context.expandWidth() && !checkHeightDependency()) {
			regenerate = false;
			// Even a reused block may be wider than the space left on the line, so the line is
			// wrapped here just as setupBlock does.
			if (line.getRemainingWidth() < blockBox.width) {
				// 2: no-wrap white space mode
				if (context.getWhiteSpaceMode() != 2) {
					context.endLine();
					line = context.getCurrentLine();
				}
			}
		}
		else {
			prevRemainingWidth = line.getRemainingWidth();
		}
		if (!regenerate) {
			ICssFigure blockFigure = null;
			Style style = null;
			try {
				blockFigure = (ICssFigure) flowFigure;
				style = ((IFlowFigure) blockFigure).getStyle();
			}
			catch (ClassCastException e) {
				blockFigure = null;
				style = null;
			}
			int deltaX = blockFigure.getLeftMargin();
			// deltaY moves the top of the margin box to the top of the current line.
			int deltaY = line.y - marginBox.y;
			if (blockFigure == null || style == null) {
				// Fallback path: places the border box at the line's x plus the left margin.
				deltaX = line.x + deltaX - blockBox.x;
			}
			else {
				// Recomputes x as setupBlock would, then removes the non-margin part of the left
				// spacing, as endBlock does, to get the new border-box x. The difference from the
				// current x is the shift.
				deltaX = calcRecommendedX(style, blockFigure, blockBox.y, blockFigure.getLeftSpacing(), blockFigure.getRightSpacing());
				deltaX = deltaX - (blockFigure.getLeftSpacing() - blockFigure.getLeftMargin()) - blockBox.x;
			}
			((IFigure) flowFigure).translate(deltaX, deltaY);
			if (super.flowFigure != null) {
				MediatorFactory factory = super.flowFigure.getFactory();
				if (factory != null) {
					FloatingMediator medi = factory.getFloatingObjectsMediator();
					// If the moved block now overlaps a floating object, true forces a full layout
					// and the stale box is not added to the line.
					if (medi != null && medi.intersectWithFloatingObject(blockBox)) {
						return true;
					}
				}
			}
			// Reuses the margin box kept from the last endBlock.
			context.addToCurrentLine(marginBox);
			context.allowLeadingSpace(true);
		}
		return regenerate;
	}

	/**
	 * @see CssBlockFlowLayout#clearBoxes()
	 */
	protected void clearBoxes() {
		// Only blockBox and lines are reset here; marginBox is cleared later in endBlock.
		blockBox.clear();
		blockBox.setOwner(flowFigure);
		lines.clear();
	}

	/**
	 * @see CssBlockFlowLayout#endBlock()
	 */
	protected void endBlock() {
		//
		// get figure and style
		//
		if (super.flowFigure == null) {
			return;
		}
		if (context == null) {
			return;
		}
		Style style = super.flowFigure.getStyle();
		if (style == null) {
			return;
		}
		ICssFigure figure = null;
		try {
			figure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			figure = null;
		}
		if (figure == null) {
			return;
		}

		//
		// layout the block
		//

		// 1. align block vertical
		alignVertical(currentLine);

		// 2. calculate border box
		blockBox.recalcBounds();

		// 3. calculate block size
		if (currentLine != null) {
			// The fragments are copied into a new list, so later changes to the current line do
			// not alter this snapshot.
			lines.add(new ArrayList(currentLine.getFragments()));
		}
		int align = getAlign(71);
		int marginTop = figure.getTopMargin();
		int marginBottom = figure.getBottomMargin();
		int marginLeft = figure.getLeftMargin();
		int marginRight = figure.getRightMargin();
		int spacingTop = figure.getTopSpacing();
		int spacingBottom = figure.getBottomSpacing();
		int spacingLeft = figure.getLeftSpacing();
		int spacingRight = figure.getRightSpacing();

		// The bottom margin comes from the current line if it holds content, otherwise from the
		// previous line.
		BlockInfo prevLine = null;
		if (currentLine != null) {
			if(currentLine.isOccupied()) {
				prevLine = currentLine;
			}
			else {
				prevLine = previousLine;
			}
		}
		if (prevLine != null) {
			int marginBottomPositive = prevLine.getMarginBottomPositive();
			int marginBottomNegative = prevLine.getMarginBottomNegative();
			// ignoreDefaultMargin is true for this layout, so a margin part is zeroed unless its
			// flag marks it as specified.
			if (ignoreDefaultMargin()) {
				if (!prevLine.isSpecifiedMarginTopPositive())
					marginBottomPositive = 0;
				if (!prevLine.isSpecifiedMarginTopNegative())
					marginBottomNegative = 0;
			}
			// Positive and negative parts are combined by summing, and the height never shrinks.
			// For example, +10 and -4 add 6.
			blockBox.height += Math.max(0, marginBottomPositive + marginBottomNegative);
		}
		else {
			// editing space		
			createEditingSpace();
		}

		int width = getPixelWidth(style, figure);
		// Converts the style size to a content size by removing the non-margin spacing on both
		// sides. For example, width 200 with left and right spacing 12 and margins 4 gives 200 -
		// 16 = 184. An unknown size (-1) stays negative.
		int expectedWidth = width - (spacingLeft - marginLeft + (spacingRight - marginRight));
		int expandedHeight = getPixelHeight(style, figure) - (spacingTop - marginTop + (spacingBottom - marginBottom));

		// A non-negative specified size both caps and floors the content size, so the box ends up
		// exactly that size. With 184 specified, content 150 becomes 184 and content 250 becomes
		// 184.
		if (expectedWidth >= 0 && blockBox.width > expectedWidth) {
			blockBox.width = expectedWidth;
		}
		if (expandedHeight >= 0 && blockBox.height > expandedHeight) {
			blockBox.height = expandedHeight;
		}
		if (blockBox.width < expectedWidth) {
			blockBox.width = expectedWidth;
		}
		if (blockBox.height < expandedHeight) {
			blockBox.height = expandedHeight;
		}

		if (expandBlock()) {
			blockBox.width = blockBox.getInnerWidth();
		}
		// Recorded so that checkLayout can detect a change in the context's expand mode.
		prevExpand = context.expandWidth();

		// 4. align block horizontal
		alignHorizontal(style, align);

		// Turns the content box into the border box by growing it by the non-margin spacing. x
		// comes from the recommended x saved in setupBlock, not from the position left by
		// alignHorizontal.
		blockBox.y -= spacingTop - marginTop;
		blockBox.x = blockBox.getRecommendedX() - (spacingLeft - marginLeft); // calculated at setupBlock method
		blockBox.width += spacingLeft - marginLeft + (spacingRight - marginRight);
		blockBox.height += spacingTop - marginTop + (spacingBottom - marginBottom);

		//
		// set marginBox
		//
		marginBox.clear();
		// The margin box surrounds the border box by the four margins.
		marginBox.x = blockBox.x - marginLeft;
		marginBox.y = blockBox.y - marginTop;
		marginBox.width = blockBox.width + marginLeft + marginRight;
		marginBox.height = blockBox.height + marginTop + marginBottom;
		marginBox.setOwner(super.flowFigure);
		marginBox.add(blockBox);
		// adjust position
		if (context.getCurrentLine().getRemainingWidth() < marginBox.width) {
			// Unlike setupBlock, the no-wrap mode is not checked here. The box moves to the new
			// line's inner top, and x is recomputed as in setupBlock.
			context.endLine();
			int deltaY = context.getCurrentLine().getInnerTop() - marginBox.y;
			int deltaX = calcRecommendedX(style, figure, marginBox.y + deltaY, spacingLeft, spacingRight) - (spacingLeft - marginLeft) - marginBox.x;
			marginBox.translateRecursive(deltaX, deltaY);
		}
		marginBox.setAlign(getAlign(70));
		context.addToCurrentLine(marginBox);
		context.allowLeadingSpace(true);

		//
		// clear and add a figure box
		//
		List fragments = ((IFlowFigure) super.flowFigure).getFragments();
		// The figure's only fragment becomes the border box, and the margin box is kept as its
		// optional fragment. checkLayout later reuses that margin box.
		fragments.clear();
		fragments.add(blockBox);
		// make optional fragment
		List option = figure.getOptionalFragments();
		option.clear();
		option.add(marginBox);
	}
	/**
	 * returns <code>false</code> always.
	 * @see CssBlockFlowLayout#expandBlock()
	 */
	protected boolean expandBlock(){
		return false;
	}
	/**
	 * returns <code>false</code> always.
	 * @see CssBlockFlowLayout#expandWidth()
	 */
	public boolean expandWidth() {
		return false;
	}
	/**
	 * @see CssBlockFlowLayout#getPixelWidth(Style, ICssFigure)
	 */
	protected int getPixelWidth(Style style, ICssFigure figure) {
		if (style == null || figure == null) {
			// -1 means no usable width. It is also returned when the length or the font is
			// missing.
			return -1;
		}
		Length length = style.getLength(31);
		if (length == null) {
			return -1;
		}

		CSSFont font = null;
		try {
			font = figure.getCSSFont();
		}
		catch (ClassCastException e) {
			font = null;
		}
		if (font == null) {
			return -1;
		}
		
		// The reference width passed to LengthUtil stays 0 unless the context expands its width.
		int width = 0;
		// the available width is only computed when the context expands its width
		if (context != null && context.expandWidth()) {
			ICssAbsoluteContext abs = context.getBlockContext();
			ICssFloatContext flt = context.getFloatContext();
			CompositeBox line = context.getCurrentLine();
			if (line != null && abs != null && flt != null) {
				int y = line.getInnerTop();
				// The available width is the container span narrowed by floats at the line's top,
				// minus both margins, and clamped at zero. For example, container 0..500 with a
				// left float edge at 120 gives 380, and margins of 10 each leave 360.
				int left = Math.max(abs.getContainerLeft(), flt.getLeft(y));
				width = Math.min(abs.getContainerRight(), flt.getRight(y));
				width = width - figure.getRightMargin() - (left + figure.getLeftMargin());
				width = Math.max(0, width);
			}
		}
		return LengthUtil.getLengthByPixel(31, width, -1, length, font);
	}

	/**
	 * get pixel width that contains margin-left and margin-right.
	 * @param style
	 * @param figure
	 * @return width including margin
	 */
	protected int getWholePixelWidth(Style style, ICssFigure figure) {
		// A negative (unknown) width is treated as zero-width, so the margins are not added.
		int width = getPixelWidth(style, figure);
		if (width < 0) {
			return 0;
		}
		return width + figure.getLeftMargin() + figure.getRightMargin();
	}
	
	/**
	 * @see AbstractContainerLayout#layoutLine()
	 */
	protected void layoutLine () {
		LineBox line = getCurrentLine();
		if (line !=null){
			// After commit, a line shorter than currentLineHeight is centred. For example, height
			// 20 and content 12 give deltaY 4: children move down 4, line.y moves up 4, and the
			// height becomes 20. Integer division drops the odd pixel.
			line.commit();
			
			// after layout if childrens' height smaller than lineHeight,
			// then shift over the line by "(lineHeight - y)/2"
			if(currentLineHeight > 0) {
				int y = line.getHeight();
				if(currentLineHeight > y) {
					int deltaY = (currentLineHeight - y)/2;
					line.translateRecursive (0, deltaY);
					line.y -= deltaY;
					line.height = currentLineHeight;
				}
			}
		}
	}
	/**
	 * @see CssBlockFlowLayout#setupBlock()
	 */
	protected void setupBlock() {
		if (super.flowFigure == null) {
			// Returning early leaves the boxes from the previous pass untouched.
			return;
		}
		Style style = super.flowFigure.getStyle();
		if (style == null) {
			return;
		}
		ICssFigure figure = null;
		try {
			figure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			figure = null;
		}
		if (figure == null) {
			return;
		}

		clearBoxes();

		int spacingTop = figure.getTopSpacing();
		int spacingLeft = figure.getLeftSpacing();
		int spacingRight = figure.getRightSpacing();
		// This local shadows the currentLine field and refers to the context's line.
		LineBox currentLine = context.getCurrentLine();
		// The width including margins is compared with the space left, so margins alone can force
		// a wrap.
		int blockWidth = getWholePixelWidth(style, figure);
		// check whether the line can surround this inlineblock
		if (currentLine != null && blockWidth > currentLine.getRemainingWidth()) {
			// 2: no-wrap white space mode
			if (context.getWhiteSpaceMode() != 2) {
				context.endLine();
				currentLine = context.getCurrentLine();
			}
		}

		// y is the line's inner top plus the top spacing, which is the top of the content box.
		blockBox.y = currentLine.getInnerTop() + spacingTop;
		// adjust position
		blockBox.x = calcRecommendedX(style, figure, blockBox.y, spacingLeft, spacingRight);

		blockBox.setRecommendedWidth(calcRecommendedWidth(style, figure, blockBox.y, spacingLeft, spacingRight));
		// Saved so that endBlock can restore x after horizontal alignment.
		blockBox.setRecommendedX(blockBox.x);

		blockBox.setAlign(style.getAlign(70));
	}

	/*
	 * (non Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssFigureLayout#isBlock()
	 */
	final boolean isBlock() {
		// The figure is classified as inline, not block.
		return false;
	}

	/*
	 * (non Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.CssFigureLayout#isInline()
	 */
	final boolean isInline() {
		return true;
	}

	/**
	 * Returns true if the rectangle is inside this figure, or outside this figure without difficulty
	 * @param rect
	 * @return if <code>rect</code> is inside this figure, or outside this figure without difficulty, return true.
	 */
	public final boolean showLineBreak(Rectangle rect) {
		// Returns false when rect lies wholly to the left or right of the block, wholly above it,
		// or below its specified height. Otherwise it returns true, including when the box, figure
		// or style is unknown.
		if (blockBox == null || rect == null) {
			return true;
		}
		else if (rect.right() < blockBox.x || blockBox.x + blockBox.getInnerWidth() < rect.x) {
			return false;
		}
		else if (rect.bottom() < blockBox.y) {
			return false;
		}
		else {
			ICssFigure figure = null;
			try {
				figure = (ICssFigure) super.flowFigure;
			}
			catch (ClassCastException e) {
				figure = null;
			}
			if (figure == null) {
				return true;
			}
			Style style = ((IFlowFigure) figure).getStyle();
			if (style == null) {
				return true;
			}
			// Same content-height derivation as in endBlock. A negative value means no height is
			// specified, and then the below-height test is skipped.
			int height = getPixelHeight(style, figure) - (figure.getTopSpacing() - figure.getTopMargin() + (figure.getBottomSpacing() - figure.getBottomMargin()));
			if (height >= 0 && blockBox.y + height < rect.y) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @see CssFigureLayout#ignoreDefaultMargin()
	 */
	protected boolean ignoreDefaultMargin() {
		// Only specified margins take part in margin collapsing for inline blocks.
		return true;
	}
	
	/**
	 * @see CssFigureLayout#setMarginTop(int, boolean)
	 */
	public void setMarginTop(int size, boolean specified) {
		// Applies only while there is no previous line, that is, to the first line. Because
		// ignoreDefaultMargin is true, only specified sizes get past the next check. Positive and
		// negative margins are tracked apart: a specified value replaces an unspecified one, and
		// among specified values the most extreme one wins.
		if (previousLine == null) {
			if (currentLine != null) {
				if (specified || !ignoreDefaultMargin()) {
					boolean updated = false;
					if (size < 0) {
						if (currentLine.isSpecifiedMarginTopNegative()) {
							if (specified && size < currentLine.getMarginTopNegative()) {
								updated = true;
							}
						}
						else if (specified || size < currentLine.getMarginTopNegative()) {
							updated = true;
						}
						if (updated) {
							currentLine.setMarginTopNegative(size);
							currentLine.setSpecifiedMarginTopNegative(specified);
						}
					}
					else {
						if (currentLine.isSpecifiedMarginTopPositive()) {
							if (specified && size > currentLine.getMarginTopPositive()) {
								updated = true;
							}
						}
						else if (specified || size > currentLine.getMarginTopPositive()) {
							updated = true;
						}
						if (updated) {
							currentLine.setMarginTopPositive(size);
							currentLine.setSpecifiedMarginTopPositive(specified);
						}
					}

					if (updated) {
						int topPositive = currentLine.getMarginTopPositive();
						int topNegative = currentLine.getMarginTopNegative();
						if (ignoreDefaultMargin()) {
							if (!currentLine.isSpecifiedMarginTopPositive())
								topPositive = 0;
							if (!currentLine.isSpecifiedMarginTopNegative())
								topNegative = 0;
						}
						// Shifts the line so that its offset from blockBox.y equals the effective
						// margin. For example, +10 and -3 with the line at blockBox.y move it down
						// 7.
						currentLine.translateRecursive(0, topPositive + topNegative - (currentLine.y - blockBox.y));
					}
				}
			}
		}
		else {
			super.setMarginTop(size, specified);
		}
	}
}
