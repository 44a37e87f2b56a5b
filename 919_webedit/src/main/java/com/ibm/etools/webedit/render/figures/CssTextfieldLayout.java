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
 * CssTextfield's layout manager
 */
class CssTextfieldLayout extends CssInlineBlockLayout {

	protected TextBox textBox = null;

	protected boolean allowDropDown() {
		return true;
	}

	protected final int calcRecommendedWidth(Style style, ICssFigure figure, int width, int marginLeft, int marginRight) {
		// Figure out the recommended width.
		int recWidth = getPixelWidth(style, figure);
		// A negative pixel width means none is set, so the width falls back to the same size key
		// that endBlock reads as cols. The value 12345678 and non-positive sizes are ignored.
		if (recWidth < 0) {
			int size = style.getInteger(121);
			if (size != 12345678 && size > 0) {
				recWidth = LengthUtil.getLengthByPixel(121, 0, -1, new Length(size, 12), style.getCSSFont());
			}
		}

		int offsetWidth = 0;
		// Without a recommended width, the field takes whatever is left on the current line after
		// its margins, clamped to zero.
		if (recWidth < 0) {
			if (context != null) {
				LineBox lineBox = context.getCurrentLine();
				if (lineBox != null) {
					offsetWidth = Math.max(0, lineBox.getRemainingWidth() - (marginLeft + marginRight));
				}
			}
		} else {
			// The figure's own margins are already part of the recommended width, so only the
			// extra margin passed in beyond them is removed. For example, with recWidth 200,
			// marginLeft 10 against a figure margin of 4, and no right excess, the result is 194.
			offsetWidth = Math.max(0, recWidth - ((marginLeft - figure.getLeftMargin()) + (marginRight - figure.getRightMargin())));
		}

		// Check if we need to make room for a scrollbar.
		int uiType = style.getUIType(103);
		if (uiType == 4 || uiType == 2 || uiType == 1) {
			if (uiType == 4 || uiType == 2) {
				figure.setVerticalResizer(true);
			}
			// The vertical scrollbar width is taken out of the content width, never going below
			// zero. Only UI types 4 and 2 turn on the resizer here.
			offsetWidth = Math.max(0, offsetWidth - ((IFlowFigure) figure).getVScrollBarWidth());
		}
		return offsetWidth;
	}

	protected boolean checkLayout() {
		return true;
	}

	/**
	 * This resets the layout state. textBox must be cleared here so that a text box from an
	 * earlier pass is not added again when the field has no value.
	 */
	protected final void clearBoxes() {
		blockBox.clear();
		blockBox.setOwner(flowFigure);
		lines.clear();
		textBox = null;
	}

	protected void endBlock() {
		// This should never happen!
		if (flowFigure == null || context == null) {
			return;
		}

		// Retrieve style.
		Style style = flowFigure.getStyle();
		if (style == null) {
			return;
		}

		// Retrieve the CSS figure.
		ICssFigure borderFigure = null;
		try {
			borderFigure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			borderFigure = null;
		}
		if (borderFigure == null) {
			return;
		}

		// Retrieve alignment attribute
		int align = getAlign(71);
		int topMargin = borderFigure.getTopMargin();
		int bottomMargin = borderFigure.getBottomMargin();
		int leftMargin = borderFigure.getLeftMargin();
		int rightMargin = borderFigure.getRightMargin();
		int topBorder = borderFigure.getTopSpacing();
		int bottomBorder = borderFigure.getBottomSpacing();
		int leftBorder = borderFigure.getLeftSpacing();
		int rightBorder = borderFigure.getRightSpacing();

		// Retrieve the size attributes.
		int rows = style.getInteger(120);
		int cols = style.getInteger(121);

		// Make sure we need to do anything.
		if ((rows != 12345678 && rows > 0) || (cols != 12345678 && cols > 0)) {
			// Retrieve the font to figure out the rows and cols.
			Font font = ((IFigure) borderFigure).getFont();
			if (font != null) {
				FontMetrics metrics = FigureUtilities.getFontMetrics(font);
				if (metrics != null) {
					// Calculate the # of rows allowed
					if (rows != 12345678 && rows > 0) {
						// Determine the height of a line
						int lineHeight = (metrics.getHeight() + metrics.getLeading());
						// Make sure that rows will not exceed MAX_INT when
						// multiplied by lineHeight
						rows = Math.min(rows, ((Integer.MAX_VALUE - blockBox.y - (topBorder + bottomBorder)) / lineHeight));
						// Reset the height.
						blockBox.height = (rows * lineHeight);
					}
					// Calculate # of columns allowed
					if (cols != 12345678 && cols > 0) {
						blockBox.width = LengthUtil.getLengthByPixel(121, 0, blockBox.width, new Length(cols, 12), borderFigure.getCSSFont());
						// Verify that there are no overflows in the calculation
						// of the blockbox's width by bound checking.
						blockBox.width = Math.min(blockBox.width, Integer.MAX_VALUE - blockBox.x - (leftBorder + rightBorder + ((IFlowFigure) borderFigure).getVScrollBarWidth()));
					}
				}
			}
		}

		// Check if we need to make room for a dropdown button.
		borderFigure.setDropDownButton(false);

		// Check if we need a vertical resizer.
		borderFigure.setVerticalResizer(false);
		int uiType = style.getUIType(103);
		if (uiType == 4 || uiType == 2 || uiType == 1) {
			boolean allowVResizer = true;
			if (uiType == 1) {
				// A single-row field of UI type 1 gets a drop-down button in place of the vertical
				// resizer. The button still reserves the scrollbar width.
				if (rows == 1 && allowDropDown()) {
					allowVResizer = false;
					blockBox.width += ((IFlowFigure) borderFigure).getVScrollBarWidth();
					// Make room for a button.
					borderFigure.setDropDownButton(true);
				} else {
					Rectangle fullArea = blockBox.getCopy();
					List<?> fragments = blockBox.getFragments();
					if (fragments != null) {
						int cnt = fragments.size();
						for (int i = 0; i < cnt; i++) {
							Rectangle frag = null;
							try {
								frag = (Rectangle) fragments.get(i);
							} catch (ClassCastException cce) {
								frag = null;
							}
							if (frag != null) {
								fullArea.union(frag);
							}
						}
					}
					// If the fragments fit inside the box height, no resizer is shown, but the
					// scrollbar width is still reserved. This keeps the width the same in both
					// branches.
					if (fullArea.height <= blockBox.height) {
						allowVResizer = false;
						blockBox.width += ((IFlowFigure) borderFigure).getVScrollBarWidth();
					}
				}
			}
			if (allowVResizer) {
				blockBox.width += ((IFlowFigure) borderFigure).getVScrollBarWidth();
				borderFigure.setVerticalResizer(true);
			}
		}

		// Check if we need to resize the textbox.
		if (expandBlock()) {
			blockBox.width = blockBox.getInnerWidth();
		}

		// Make sure our block is big enough by bounding
		// it by the recommended width and height.
		int recWidth = getPixelWidth(style, borderFigure) - ((leftBorder - leftMargin) + (rightBorder - rightMargin));
		int recHeight = getPixelHeight(style, borderFigure) - ((topBorder - topMargin) + (bottomBorder - bottomMargin));

		// Both pairs of bounds are applied, so when a recommended size is set it becomes the exact
		// size. A negative recommended value skips the cap and leaves the minimum check without
		// effect.
		if (recWidth >= 0 && blockBox.width > recWidth) {
			blockBox.width = recWidth;
		}
		if (recHeight >= 0 && blockBox.height > recHeight) {
			blockBox.height = recHeight;
		}

		// But also adhere to our minimum height and width.
		if (blockBox.width < recWidth) {
			blockBox.width = recWidth;
		}
		if (blockBox.height < recHeight) {
			blockBox.height = recHeight;
		}

		prevExpand = context.expandWidth();
		alignHorizontal(style, align);

		// Adjust the position and size for the borders.
		blockBox.y -= (topBorder - topMargin);
		blockBox.x = blockBox.getRecommendedX() - (leftBorder - leftMargin);
		blockBox.width += ((leftBorder - leftMargin) + (rightBorder - rightMargin));
		blockBox.height += ((topBorder - topMargin) + (bottomBorder - bottomMargin));

		// Setup margin box.
		marginBox.clear();
		marginBox.x = (blockBox.x - leftMargin);
		marginBox.y = (blockBox.y - topMargin);
		marginBox.width = (blockBox.width + (leftMargin + rightMargin));
		marginBox.height = (blockBox.height + (topMargin + bottomMargin));

		// Adjust the owner.
		marginBox.setOwner(flowFigure);

		// Now add the blockbox to the margin box and add the
		// margin box to the context directly.
		marginBox.add(blockBox);
		// If the margin box does not fit on the current line, a new line is started. The whole box
		// tree is then shifted to the new line's inner top and recommended x.
		if (context.getCurrentLine().getRemainingWidth() < marginBox.width) {
			context.endLine();
			int dy = context.getCurrentLine().getInnerTop() - blockBox.y;
			int dx = calcRecommendedX(style, borderFigure, (blockBox.y + dy), leftBorder, rightBorder) - blockBox.x - (leftBorder - leftMargin);
			marginBox.translateRecursive(dx, dy);
		}

		Rectangle contentRect = null;
		if ((contentRect = blockBox.getCopy()) != null) {
			contentRect.x += (leftBorder - leftMargin);
			contentRect.width -= (leftBorder - leftMargin) + (rightBorder - rightMargin);
			// The content area leaves out the border, the resizer or drop-down column, and a
			// horizontal scrollbar, so that child fragments are clipped to the visible text area.
			if (borderFigure.getVerticalResizer() || borderFigure.getDropDownButton()) {
				contentRect.width -= ((IFlowFigure) borderFigure).getVScrollBarWidth();
			}
			contentRect.y += (topBorder - topMargin);
			contentRect.height -= (topBorder - topMargin) + (bottomBorder - bottomMargin);
			if (borderFigure.getHorizontalResizer()) {
				contentRect.height -= ((IFlowFigure) borderFigure).getHScrollBarHeight();
			}
			List<?> fragments = blockBox.getFragments();
			int cnt = fragments.size();
			for (int i = 0; i < cnt; i++) {
				try {
					((BlockInfo) fragments.get(i)).intersect(contentRect);
				} catch (ClassCastException cce) {
					// Fragments that are not blocks are left as they are.
				}
			}
		}

		marginBox.setAlign(getAlign(70));
		context.addToCurrentLine(marginBox);
		context.allowLeadingSpace(true);

		// Set Flow fragments.
		List<BlockInfo> flowFragments = flowFigure.getFragments();
		// The flow figure keeps only blockBox. Any earlier fragments are dropped on each layout.
		flowFragments.clear();
		flowFragments.add(blockBox);

		// Set Optional fragments.
		List<BlockInfo> optionalFragments = borderFigure.getOptionalFragments();
		optionalFragments.clear();
		optionalFragments.add(marginBox);
		// The value text box is clipped to blockBox, not to the content area, so it can overlap
		// the scrollbar column.
		if (textBox != null) {
			if (contentRect != null) {
				textBox.intersect(blockBox);
			}
			optionalFragments.add(textBox);
		}
		// Set disabled state.
		borderFigure.setDisabled(style.getUIType(191) == 1);
	}

	protected void layoutChildren() {
		// This should never happen!
		ICssFigure borderFigure = null;
		try {
			borderFigure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			borderFigure = null;
		}
		if (borderFigure == null) {
			return;
		}

		// Retrieve style.
		Style style = ((IFlowFigure) borderFigure).getStyle();

		// Make sure we can even layout our children.
		Font font = ((IFigure) borderFigure).getFont();
		if (style == null || font == null) {
			return;
		}

		// Without a value text, lay out the children normally.
		String value = style.getText(110);
		// With a value, the text replaces the normal layout of the children: only one TextBox is
		// added.
		if (value == null) {
			super.layoutChildren();
			return;
		}

		// Setup the text as a fragment.
		// Get the font metrics for determining the size
		FontMetrics fm = FigureUtilities.getFontMetrics(font);
		if (fm != null) {
			textBox = new TextBox();
			textBox.x = blockBox.x;
			textBox.y = blockBox.y;
			// The width is at least 1, so an empty value still produces a box that is not empty.
			textBox.width = Math.max(1, FlowUtilities.getStringWidth(value, font));
			// The height is one line of text, including the leading, matching the line height used
			// for rows in endBlock.
			textBox.height = (fm.getHeight() + fm.getLeading());
			textBox.setText(value);
			addToCurrentLine(textBox);
		}
	}
}
