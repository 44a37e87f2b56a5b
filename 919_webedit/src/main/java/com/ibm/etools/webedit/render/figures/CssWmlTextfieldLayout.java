/*
 * Sizes a WML text input box and places it on the current line. The column and row counts from the
 * style are fitted to the remaining line width and the font metrics, then scroll bar or drop-down
 * room is added. The size is clamped to the styled pixel size, the box is grown by spacing and
 * margins, and it moves to the next line if it does not fit. The inner area then clips the
 * fragments, and the box replaces the figure's fragments.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

/**
 * <p>
 * Layout of the WML <i>Input</i> element.
 * </p>
 * 
 */
public class CssWmlTextfieldLayout extends CssTextfieldLayout {

	/*
	 * Sizes the <i>Input</i> element from its rows and columns, limited to the
	 * space left on the current line, and adds it to the line.
	 */
	protected void endBlock() {
		// Without a flow figure, context, style or ICssFigure there is nothing to size, so the
		// layout adds no box.
		if (flowFigure == null || context == null) {
			return;
		}
		Style style = flowFigure.getStyle();
		if (style == null) {
			return;
		}
		ICssFigure cf = null;
		try {
			cf = (ICssFigure)flowFigure;
		} catch (ClassCastException cce) {
		}
		if (cf == null) {
			return;
		}
		// Used by alignHorizontal below; the margin box gets a separate alignment from
		// getAlign(70).
		int align = getAlign(71);
		int topm = cf.getTopMargin();
		int bottmm = cf.getBottomMargin();
		int leftm = cf.getLeftMargin();
		int rightm = cf.getRightMargin();
		int topspace = cf.getTopSpacing();
		int bottmspace = cf.getBottomSpacing();
		int leftspace = cf.getLeftSpacing();
		int rightspace = cf.getRightSpacing();

		int rows = style.getInteger(120);
		int cols = style.getInteger(121);
		IFigure tff = (IFigure)flowFigure;
		// widest column count that still fits on the current line
		int awidth = Math.min(fixedWidth, getCurrentLine().getRemainingWidth());
		int maxCols = LengthUtil.convPixelToEn(awidth, cf.getCSSFont());

		if (cols <= 0) {
			cols = maxCols;
		} else if (cols > maxCols) {
			// the requested columns do not fit: wrap them into rows
			if (rows == 12345678) {
				// Ceiling division by maxCols + 1, e.g. cols 25, maxCols 9 gives 25/10 = 2 plus 1
				// for the remainder, so 3 rows.
				rows = (cols / (maxCols + 1) + ((cols % (maxCols + 1) != 0) ? 1
						: 0));
			}
			// With several rows the width drops to maxCols; a single row keeps one column more,
			// maxCols + 1.
			cols = maxCols + ((rows <= 1) ? 1 : 0);
		}

		int height = 0;
		// A row or column count of 12345678 or below 1 leaves that dimension of blockBox as it is.
		boolean applyRow = (rows == 12345678
				|| rows <= 0 ? false : true);
		boolean applyCol = (cols == 12345678
				|| cols <= 0 ? false : true);
		if (applyRow || applyCol) {
			Font f = tff.getFont();
			if (f != null) {
				FontMetrics fm = FigureUtilities.getFontMetrics(f);
				if (fm != null) {
					if (applyRow) {
						height = fm.getHeight();
						int lead = fm.getLeading();
						int unit = height + lead;
						// keep the resulting height from overflowing
						rows = Math.min(rows, (Integer.MAX_VALUE - blockBox.y
								- (topspace + bottmspace))
								/ unit);
						// Height is one line pitch per row, e.g. font height 15 and leading 2 with
						// 3 rows gives 51.
						blockBox.height = unit * rows;
					}
					if (applyCol) {
						blockBox.width = LengthUtil
								.getLengthByPixel(121,
										0, blockBox.width, new Length(cols,
												12), cf
										.getCSSFont());
						// Caps the width so x plus width plus spacing and scroll bar width stays
						// within int range.
						int avail = Integer.MAX_VALUE
								- blockBox.x
								- (leftspace + rightspace + ((IFlowFigure)cf)
										.getVScrollBarWidth());
						blockBox.width = Math.min(blockBox.width, avail);
					}
				}
			}
		}
		cf.setDropDownButton(false);
		cf.setVerticalResizer(false);
		int scrollbar = style.getUIType(103);
		// UI types 4, 2 and 1 reserve a vertical scroll bar; type 1 may instead show a drop-down
		// button or only reserve the width.
		if (scrollbar == 4
				|| scrollbar == 2
				|| scrollbar == 1) {
			boolean add = true;
			if (scrollbar == 1) {
				if (rows == 1 && allowDropDown()) {
					blockBox.width += ((IFlowFigure)cf).getVScrollBarWidth();
					cf.setDropDownButton(true);
					add = false;
				} else {
					// the content fits vertically: reserve the scroll bar width only
					Rectangle bounds = blockBox.getCopy();
					List fragments = blockBox.getFragments();
					if (fragments != null) {
						int size = fragments.size();
						for (int i = 0; i < size; i++) {
							Rectangle r = null;
							try {
								r = (Rectangle)fragments.get(i);
							} catch (ClassCastException cce) {
							}
							if (r != null) {
								bounds.union(r);
							}
						}
					}
					// The union of the box and its fragments is no taller than the box, so the
					// content fits and the scroll bar width is added without a resizer.
					if (bounds.height <= blockBox.height) {
						add = false;
						blockBox.width += ((IFlowFigure)cf).getVScrollBarWidth();
					}
				}
			}
			if (add) {
				blockBox.width += ((IFlowFigure)cf).getVScrollBarWidth();
				cf.setVerticalResizer(true);
			}
		}
		if (expandBlock()) {
			blockBox.width = blockBox.getInnerWidth();
		}
		// The styled pixel size less the spacing beyond the margins; a negative result skips the
		// upper clamp.
		int maxw = getPixelWidth(style, cf) - //
				((leftspace - leftm) + (rightspace - rightm));
		int maxh = getPixelHeight(style, cf) - //
				((topspace - topm) + (bottmspace - bottmm));
		if (maxw >= 0) {
			if (blockBox.width > maxw) {
				blockBox.width = Math.min(blockBox.width, maxw);
			}
		}
		if (maxh >= 0) {
			if (blockBox.height > maxh) {
				blockBox.height = Math.min(blockBox.height, maxh);
			}
		}
		// Together with the clamp above, a non-negative maxw makes the width exactly maxw.
		if (blockBox.width < maxw) {
			blockBox.width = maxw;
		}
		if (blockBox.height < maxh) {
			blockBox.height = maxh;
		}
		prevExpand = context.expandWidth();
		alignHorizontal(style, align);

		// Grows blockBox outward by the spacing in excess of the margins; the margin box built
		// next adds the margins around it.
		blockBox.y -= (topspace - topm);
		blockBox.x = blockBox.getRecommendedX() - (leftspace - leftm);
		blockBox.width += ((leftspace - leftm) + (rightspace - rightm));
		blockBox.height += ((topspace - topm) + (bottmspace - bottmm));

		marginBox.clear();
		marginBox.x = blockBox.x - leftm;
		marginBox.y = blockBox.y - topm;
		marginBox.width = blockBox.width + leftm + rightm;
		marginBox.height = blockBox.height + topm + bottmm;
		marginBox.setOwner(flowFigure);
		marginBox.add(blockBox);
		// does not fit on the current line: move it to the next one
		if (context.getCurrentLine().getRemainingWidth() < marginBox.width) {
			context.endLine();
			// dy moves the box to the new line's inner top and recommx shifts it to the
			// recommended x; translateRecursive moves marginBox with the blockBox it holds.
			int dy = context.getCurrentLine().getInnerTop() - blockBox.y;
			int recommx = calcRecommendedX(style, cf, blockBox.y + dy, leftspace,
							rightspace)
					- (leftspace - leftm) - blockBox.x;
			BlockInfo b = marginBox;
			b.translateRecursive(recommx, dy);
		}

		// clip the content to the inner area of the field
		Rectangle cb = blockBox.getCopy();
		if (cb != null) {
			// Shrinks the copy back to the inner area, minus the scroll bar width or height when a
			// resizer or drop-down is shown.
			cb.x += leftspace - leftm;
			cb.width -= leftspace - leftm + (rightspace - rightm);
			if (cf.getVerticalResizer() || cf.getDropDownButton()) {
				cb.width -= ((IFlowFigure)cf).getVScrollBarWidth();
			}
			cb.y += topspace - topm;
			cb.height -= topspace - topm + (bottmspace - bottmm);
			if (cf.getHorizontalResizer()) {
				cb.height -= ((IFlowFigure)cf).getHScrollBarHeight();
			}
			List fragments = blockBox.getFragments();
			int size = fragments.size();
			for (int i = 0; i < size; i++) {
				try {
					// Only BlockInfo fragments are clipped; other entries are skipped.
					BlockInfo b = (BlockInfo)fragments.get(i);
					b.intersect(cb);
				} catch (ClassCastException ce) {
				}
			}
		}
		marginBox.setAlign(getAlign(70));
		context.addToCurrentLine(marginBox);
		context.allowLeadingSpace(true);

		// The figure keeps blockBox as its only fragment, while marginBox and any textBox go into
		// the optional fragments.
		List fragments = flowFigure.getFragments();
		fragments.clear();
		fragments.add(blockBox);

		List optFragments = cf.getOptionalFragments();
		optFragments.clear();
		optFragments.add(marginBox);

		if (textBox != null) {
			if (cb != null) {
				// The text box is clipped to the full blockBox, not to the inner area cb.
				textBox.intersect(blockBox);
			}
			optFragments.add(textBox);
		}
		cf.setDisabled(style.getUIType(191) == 1);
	}
}
