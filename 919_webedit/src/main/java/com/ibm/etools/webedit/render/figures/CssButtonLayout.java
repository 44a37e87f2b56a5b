/*
 * Lays out a button-like inline block whose content is either one line of label text taken from
 * its style or, when the style gives no text, the figure's ordinary children. layoutChildren
 * builds or reuses the label box and puts it on the line. endBlock then sizes the block box,
 * centres the label, wraps the block in a margin box and places that on the current line. It also
 * publishes the block box as the figure's fragment and the margin and label boxes as optional
 * fragments. The label box is kept in a field between passes so both methods can reach it.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

class CssButtonLayout extends CssInlineBlockLayout {


	/**
	 * Label box built by layoutChildren; stays null when the style gives no text or no font
	 * metrics are available, and then endBlock skips centring and publishing it.
	 */
	protected TextBox textBox = null;

	/**
	 * Width offered to the content. When the style sets no pixel width (negative), it is the
	 * line's remaining width minus spacing; otherwise it is the set width minus the spacing beyond
	 * the margins. The result is scaled to 3/4. Example: set width 100, spacing 10 and margin 2 on
	 * each side give 100-(8+8)=84, returned as 63.
	 */
	protected final int calcRecommendedWidth(Style style, ICssFigure flow, int availWidth, int leftSpacing, int rightSpacing) {
		int specWidth = getPixelWidth(style, flow);
		if(specWidth < 0) {
			// With no context or current line, the offer falls to zero.
			availWidth = 0;
			if(context != null) {
				LineBox line = context.getCurrentLine();
				if(line != null) {
					availWidth = Math.max(0, line.getRemainingWidth() - (leftSpacing + rightSpacing));
				}
			}
		} else {
			availWidth = Math.max(0, specWidth - ((leftSpacing - flow.getLeftMargin()) + (rightSpacing - flow.getRightMargin())));
		}
		return availWidth * 3 / 4;
	}

	protected boolean checkLayout() {
		return true;
	}

	/**
	 * Resets layout state before a fresh pass; dropping textBox makes the next layoutChildren
	 * allocate a new TextBox instead of reusing one.
	 */
	protected final void clearBoxes() {
		blockBox.clear();
		blockBox.setOwner(flowFigure);
		lines.clear();
		textBox = null;
	}
	
	/**
	 * Finishes the block once its content is laid out. It returns early, adding nothing to the
	 * line, unless the figure, context, style and ICssFigure cast are all present.
	 */
	protected void endBlock() {
		if(flowFigure == null) return;
		if(context == null) return;

		Style style = flowFigure.getStyle();
		if(style == null) return;
		ICssFigure flow = null;
		try {
			flow = (ICssFigure)flowFigure;
		} catch(ClassCastException e) {
		}
		if(flow == null) return;

		alignVertical(currentLine);
		blockBox.recalcBounds();

		if(currentLine != null) {
			// Stores a copy, so later changes to the line's own fragment list don't alter the
			// recorded line.
			lines.add(new ArrayList(((CompositeBox)currentLine).getFragments()));
		}

		int flowAlign = getAlign(71);
		int	topMargin = flow.getTopMargin();
		int bottomMargin = flow.getBottomMargin();
		int leftMargin = flow.getLeftMargin();
		int rightMargin = flow.getRightMargin();
		int topSpacing = flow.getTopSpacing();
		int bottomSpacing = flow.getBottomSpacing();
		int leftSpacing = flow.getLeftSpacing();
		int rightSpacing = flow.getRightSpacing();

		BlockInfo info;

		if(currentLine == null) {
			info = null;
		} else {
			// The bottom margin comes from the last line holding content, falling back to the
			// previous line when the current one is empty; with no line at all an editing space is
			// created instead.
			info = currentLine.isOccupied() ? (BlockInfo)currentLine : previousLine;
		}
		if(info == null) {
			createEditingSpace();
		} else {
			int bottomP = info.getMarginBottomPositive();
			int bottomN = info.getMarginBottomNegative();
			if(ignoreDefaultMargin()) {
				if(!info.isSpecifiedMarginTopPositive()) bottomP = 0;
				if(!info.isSpecifiedMarginTopNegative()) bottomN = 0;
			}
			blockBox.height += Math.max(0, bottomP + bottomN);
		}

		if (expandBlock())
			blockBox.width = blockBox.getInnerWidth();
			
			
			// Grows the width by 4/3, the inverse of calcRecommendedWidth's 3/4 (63 becomes 84),
			// never below 8 pixels; this statement runs whether or not expandBlock() held.
			blockBox.width = Math.max((blockBox.width * 4 / 3), 8);
			
		

		// An empty button still gets one font line of height.
		if(blockBox.height <= 0) {
			Font font = flow.getFont();
			if(font == null) {
			} else {
				FontMetrics metrics = FigureUtilities.getFontMetrics(font);
				if(metrics == null) {
				} else {
					blockBox.height = metrics.getHeight() + metrics.getLeading();
				}
			}
		}

		// Target content size is the style's pixel size minus the spacing beyond the margins; when
		// it is negative, the clamps below are skipped.
		int originalWidth = getPixelWidth(style, flow) - ((leftSpacing - leftMargin) + (rightSpacing - rightMargin));
		int originalHeight = getPixelHeight(style, flow) - ((topSpacing - topMargin) + (bottomSpacing - bottomMargin));
		if(originalWidth >= 0 && blockBox.width > originalWidth) {
			blockBox.width = originalWidth;
		}
		if(originalHeight >= 0 && blockBox.height > originalHeight) {
			blockBox.height = originalHeight;
		}
		if(blockBox.width < originalWidth) {
			blockBox.width = originalWidth;
		}
		if(blockBox.height < originalHeight) {
			// Centres the content vertically. For example, target 30 and content 20 give delta 5:
			// translateRecursive moves the box and its children down 5, then y is moved back so
			// only the children stay shifted.
			int delta = (originalHeight - blockBox.height) / 2;
			if(delta > 0) {
				blockBox.translateRecursive(0, delta);
				blockBox.y -= delta;
			}
			blockBox.height = originalHeight;
		}

		if(textBox != null) {
			// Centres the label inside the block box; a label taller than the box keeps its
			// position.
			int delta = (blockBox.height - textBox.height) / 2;
			if(delta > 0) {
				textBox.y = blockBox.y + delta;
			}
		}

		blockBox.setRecommendedWidth(Math.max(0, blockBox.width));

		prevExpand = context.expandWidth();
		alignHorizontal(style, flowAlign);
		
		// Widens the content box by the spacing beyond the margins, above, to the left and in
		// size.
		blockBox.y -= topSpacing - topMargin;
		
		
			blockBox.x = blockBox.getRecommendedX() - (leftSpacing - leftMargin);

		blockBox.width += (leftSpacing - leftMargin) + (rightSpacing - rightMargin);
		blockBox.height += (topSpacing - topMargin) + (bottomSpacing - bottomMargin);

		marginBox.clear();
		
		// The margin box surrounds the block box by the margins on every side and is what goes on
		// the line.
		marginBox.x = blockBox.x - leftMargin;
		marginBox.y = blockBox.y - topMargin;
		marginBox.width = blockBox.width + leftMargin + rightMargin;
		marginBox.height = blockBox.height + topMargin + bottomMargin;
		
		marginBox.setOwner(flowFigure);
		marginBox.add(blockBox);

		// If the button doesn't fit in the line's remaining width, it wraps to a new line and is
		// moved to that line's inner top and a recomputed left position.
		if (context.getCurrentLine().getRemainingWidth()<marginBox.width) {
			context.endLine();
		
			int offsetY = context.getCurrentLine().getInnerTop() - marginBox.y;
			
			int offsetX = calcRecommendedX(style, flow, marginBox.y +offsetY, leftSpacing, rightSpacing);
			offsetX-= (leftSpacing - leftMargin);
			offsetX-= marginBox.x;
			marginBox.translateRecursive(offsetX,offsetY);
		}
		
		marginBox.setAlign(getAlign(70));

		context.addToCurrentLine(marginBox);
		
		
		context.allowLeadingSpace(true);

		// Background painting fills these fragments, while CssButtonPainter draws the label from
		// the optional fragments.
		List fragments = flowFigure.getFragments();
		fragments.clear();
		fragments.add(blockBox);

		List optionalFragments = flow.getOptionalFragments();
		optionalFragments.clear();
		optionalFragments.add(marginBox);
		
		if (textBox != null) {
			optionalFragments.add(textBox);
		}

		// Disabled state is re-read on each layout; CssButtonPainter then paints the label with
		// its disabled colour.
		flow.setDisabled((style.getUIType(191) == 1));
	}

	/**
	 * Label text comes from style text 110. Null falls back to laying out the real children; empty
	 * adds a zero-width spacing box one font line high so the button keeps its height; any other
	 * string becomes one TextBox measured with the font.
	 */
	protected void layoutChildren() {	
		// The previous label box is held aside and reused if a label is built again, so the field
		// is null whenever this pass returns without one.
		TextBox tempTextBox = textBox;
		textBox = null;

		ICssFigure flow = null;
		try {
			flow = (ICssFigure)flowFigure;
		} catch(ClassCastException e) {
		}
		if(flow == null) return;

		Style style = flow.getStyle();
		Font font = flow.getFont();
		if(style == null || font == null) {
			return;
		}

		String text = style.getText(110);
		if(text == null || text.length() == 0) {
			if(text == null) {
				super.layoutChildren();
			} else {
				LineBox line = getCurrentLine();
				if(line == null) {
				} else {
					FontMetrics metrics = FigureUtilities.getFontMetrics(font);
					if(metrics == null) {
					} else {
						SpacingBox spacing = new SpacingBox();
						spacing.setOwner(flowFigure);
						spacing.x = line.right();
						spacing.y = line.getInnerTop();
						spacing.width = 0;
						spacing.height = metrics.getHeight() + metrics.getLeading();
						addToCurrentLine(spacing);
					}
				}
			}
			return;
		}

		
		FontMetrics metrics = FigureUtilities.getFontMetrics(font);
		if(metrics == null) {
		} else {
			if(tempTextBox == null) {
				textBox = new TextBox();
			} else {
				textBox = tempTextBox;
			}
			
			textBox.setOwner(flowFigure);
			// Starts at the block box origin; endBlock later recentres it vertically.
			textBox.x = blockBox.x;
			textBox.y = blockBox.y;
			textBox.width = FlowUtilities.getStringWidth(text, font);
			textBox.height = metrics.getHeight() + metrics.getLeading();
			textBox.setText(text);

			addToCurrentLine(textBox);
		}
	}
}
