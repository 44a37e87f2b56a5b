/*
 * Lays out a WML text field as one block. It sizes the block box from the row and column
 * attributes and the font metrics, then adds room for a drop-down button or a vertical resizer and
 * applies the style's width and height. It then grows the box by padding and wraps it in a margin
 * box, which is placed on the current line or moved to a new line if it does not fit. Child boxes
 * are clipped to the inner area. endBlock works on the flowFigure, context, blockBox, marginBox
 * and textBox it inherits, and it ends by recording the block and margin boxes as the figure's
 * fragments.
 */
package com.ibm.etools.webedit.render.internal.layout;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
import com.ibm.etools.xve.renderer.internal.figures.FlowUtilities;
import com.ibm.etools.xve.renderer.internal.figures.LengthUtil;
import com.ibm.etools.xve.renderer.layout.box.LayoutBox;
import com.ibm.etools.xve.renderer.layout.box.LineBox;
import com.ibm.etools.xve.renderer.layout.html.TextfieldLayout;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.Style;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

public class WMLTextfieldLayout extends TextfieldLayout {

	protected void endBlock() {
		if (flowFigure == null || context == null)
			return;
		Style style = flowFigure.getStyle();
		if (style == null)
			return;
		IElementFigure cssFigure;
		try {
			// Margins, spacing and fonts come only from an element figure; any other figure leaves
			// the block unlaid.
			cssFigure = (IElementFigure) flowFigure;
		} catch (ClassCastException x) {
			cssFigure = null;
		}
		if (cssFigure == null)
			return;

		//***************************
		//* CSS Style properties
		//***************************
		int valign = getAlign(71);
		int marginTopPixel = cssFigure.getTopMargin();
		int marginBottomPixel = cssFigure.getBottomMargin();
		int marginLeftPixel = cssFigure.getLeftMargin();
		int marginRightPixel = cssFigure.getRightMargin();
		int paddingTopPixel = cssFigure.getTopSpacing();
		int paddingBottomPixel = cssFigure.getBottomSpacing();
		int paddingLeftPixel = cssFigure.getLeftSpacing();
		int paddingRightPixel = cssFigure.getRightSpacing();
		//* attributes (12345678 marks an unspecified value)
		int nlines = style.getInteger(120);
		int ncols = style.getInteger(121);

		// The available width in en units is the smaller of the fixed width and what is left on
		// the current line.
		int width = LengthUtil.convPixelToEn(Math.min(fixedWidth, getCurrentLine().getRemainingWidth()), cssFigure.getCSSFont());
		// A non-positive column count falls back to the whole available width.
		if (ncols <= 0)
			ncols = width; // INITIAL
		else if (ncols > width) {
			// When no row count is given, the overflowing columns wrap into rows. For example,
			// width 20 and ncols 50 give 50/21 = 2 rows plus 1 for the remainder 8, so 3 rows.
			if (nlines == 12345678) {
				nlines = ncols / (width + 1);
				nlines += ((ncols % (width + 1)) != 0) ? 1 : 0;
			}
			// After wrapping, the columns fit the available width, but a single row keeps one
			// extra column: width 20 and ncols 21 give 1 row of 21 columns.
			ncols = width + ((nlines <= 1) ? 1 : 0);
		}

		if (nlines != 12345678 && nlines > 0 || ncols != 12345678 && ncols > 0) {
			Font font = cssFigure.getFont();
			if (font == null)
				;
			else {
				FontMetrics fm = FlowUtilities.getFontMetrics(font);
				if (fm == null)
					;
				else {
					if (nlines != 12345678 && nlines > 0) {
						int rowHeight = fm.getHeight() + fm.getLeading();
						// Caps the row count so that y plus padding plus the height cannot
						// overflow an int.
						nlines = Math.min(nlines, (Integer.MAX_VALUE - blockBox.y - (paddingTopPixel + paddingBottomPixel)) / rowHeight);
						blockBox.height = rowHeight * nlines;
					}
					if (ncols != 12345678 && ncols > 0) {

						// Converts the column count into a pixel width through LengthUtil, using
						// the figure's CSS font.
						blockBox.width = LengthUtil.getLengthByPixel(
								121,
								0,
								blockBox.width,
								new Length(ncols, 12),
								cssFigure.getCSSFont());

						// Caps the width so that x plus padding and the scroll bar width cannot
						// overflow an int.
						blockBox.width = Math.min(blockBox.width, (Integer.MAX_VALUE - blockBox.x - (paddingLeftPixel + paddingRightPixel + cssFigure.getVScrollBarWidth())));
					}
				}
			}
		}

		// Both flags are cleared first so that settings from an earlier layout do not carry over.
		cssFigure.setDropDownButton(false);
		cssFigure.setVerticalResizer(false);

		int resizerkind = style.getUIType(103);
		if (resizerkind == 4 || resizerkind == 2 || resizerkind == 1) {
			boolean addVertResizer = true;
			if (resizerkind == 1) {
				// A one-row field that allows a drop-down gets a button as wide as the vertical
				// scroll bar instead of a resizer.
				if (nlines == 1 && allowDropDown()) { // INPUT
					blockBox.width += cssFigure.getVScrollBarWidth();
					cssFigure.setDropDownButton(true);
					addVertResizer = false;
				} else {
					// check contents.
					Rectangle r = blockBox.getCopy();
					java.util.List children = blockBox.getChildren();
					Rectangle rect;
					if (children != null) {
						int max = children.size();
						for (int i = 0; i < max; i++) {
							try {
								rect = (Rectangle) children.get(i);
							} catch (ClassCastException x) {
								rect = null;
							}
							if (rect != null) {
								r.union(rect);
							}
						}
					}
					if (r.height <= blockBox.height) {
						addVertResizer = false;
						blockBox.width += cssFigure.getVScrollBarWidth();
					}
				}
			}
			if (addVertResizer) { // RESIZER
				blockBox.width += cssFigure.getVScrollBarWidth();
				cssFigure.setVerticalResizer(true);
			}
		}

		//***************************
		//* expand to fit maximum width
		//***************************
		if (expandBlock()) {
			blockBox.width = blockBox.getInnerWidth();
		}

		//***************************
		//* Min/Max width
		//***************************
		int width1 = getPixelWidth(style, cssFigure);
		int height1 = getPixelHeight(style, cssFigure);

		int ww = width1 - (paddingLeftPixel - marginLeftPixel + (paddingRightPixel - marginRightPixel));
		int hh = height1 - (paddingTopPixel - marginTopPixel + (paddingBottomPixel - marginBottomPixel));

		// Taken together, these checks set the width to ww whenever ww is zero or more.
		if (ww >= 0 && blockBox.width > ww) {
			blockBox.width = ww;
		}
		if (hh >= 0 && blockBox.height > hh) {
			blockBox.height = hh;
		}
		if (blockBox.width < ww) {
			blockBox.width = ww;
		}
		if (blockBox.height < hh) {
			blockBox.height = hh;
		}

		prevExpand = context.expandWidth();

		alignHorizontal(style, valign);
		// The block grows by padding less margin on each side, and the margin box below then adds
		// the margins back around it.
		blockBox.y -= paddingTopPixel - marginTopPixel;
		blockBox.x = blockBox.getRecommendedX() - (paddingLeftPixel - marginLeftPixel);
		blockBox.width += paddingLeftPixel - marginLeftPixel + (paddingRightPixel - marginRightPixel);
		blockBox.height += paddingTopPixel - marginTopPixel + (paddingBottomPixel - marginBottomPixel);

		marginBox.clear();
		marginBox.x = blockBox.x - marginLeftPixel;
		marginBox.y = blockBox.y - marginTopPixel;
		marginBox.width = blockBox.width + marginLeftPixel + marginRightPixel;
		marginBox.height = blockBox.height + marginTopPixel + marginBottomPixel;
		marginBox.setOwner(flowFigure);
		marginBox.add(blockBox);

		// check available line width.

		LineBox lineBox = context.getCurrentLine();
		// If the box does not fit the rest of the line, the line is ended and the whole margin box
		// is moved to the new line's y and to the recommended x there.
		if (lineBox.getRemainingWidth() < marginBox.width) {
			context.endLine();
			// check if the output figure is affected by floating objects.

			checkLineWithFloatingObject(marginBox.width);
			// set recommended x of output boxes.

			lineBox = context.getCurrentLine();
			int dy = lineBox.y - blockBox.y;
			int x = calcRecommendedX(style, cssFigure, blockBox.y + dy, paddingLeftPixel, paddingRightPixel);
			int dx = x - (paddingLeftPixel - marginLeftPixel) - blockBox.x;
			marginBox.translateRecursive(dx, dy);
		}

		//***************************
		//* CLIP
		//***************************
		Rectangle clipRect = blockBox.getCopy();
		if (clipRect != null) {
			clipRect.x += paddingLeftPixel - marginLeftPixel;
			clipRect.width -= paddingLeftPixel - marginLeftPixel + (paddingRightPixel - marginRightPixel);
			if (cssFigure.getVerticalResizer() || cssFigure.getDropDownButton())
				clipRect.width -= cssFigure.getVScrollBarWidth();
			clipRect.y += paddingTopPixel - marginTopPixel;
			clipRect.height -= paddingTopPixel - marginTopPixel + (paddingBottomPixel - marginBottomPixel);
			if (cssFigure.getHorizontalResizer()) {
				clipRect.height -= cssFigure.getHScrollBarHeight();
			}

			List children = blockBox.getChildren();
			int nChildren = children.size();
			for (int i = 0; i < nChildren; i++) {
				try {
					LayoutBox child = (LayoutBox) children.get(i);
					child.intersect(clipRect);
				} catch (ClassCastException x) {
				}
			}
		}
		marginBox.setAlign(getAlign(70));

		context.addToCurrentLine(marginBox);

		context.allowLeadingSpace(true);

		List v;
		v = flowFigure.getFragments();
		// The figure keeps only this block box as its fragment, while the optional fragments hold
		// the margin box and the text box clipped to the block.
		v.clear();
		v.add(blockBox);

		v = cssFigure.getOptionalFragments();
		v.clear();
		v.add(marginBox);

		if (textBox != null) {
			if (clipRect != null) {
				textBox.intersect(blockBox);
			}
			v.add(textBox);

		}

		boolean disabled = style.getUIType(191) == 1;
		cssFigure.setDisabled(disabled);
	}

}
