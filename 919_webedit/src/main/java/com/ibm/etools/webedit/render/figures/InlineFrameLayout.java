/*
 * Serves as the base layout for inline frames. After the superclass layout it adds a text box into
 * the border box and turns off leading space on the context. getObjectWidth and getObjectHeight
 * convert the style's width and height lengths to pixels for the subclasses. They subtract, on
 * each side, the figure's spacing minus its margin. addTextBox is final and must run after
 * contentBox and borderBox are positioned, because it places itself relative to contentBox.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;

/**
 * 内部フレームブロック要素のレイアウトを行う基底レイアウトクラスです。<br>
 * 
 *
 */
class InlineFrameLayout extends CssObjectLayout {

	/**
	 * テキストを表現するボックス
	 */
	private final TextBox textBox = new TextBox();

	
	/**
	 * This method is final and constant, so no subclass can make the padding subtraction in its
	 * layout run.
	 */
	protected final boolean isPaddingInside() {
		return false;
	}
	
	protected void layout() {
		// addTextBox needs contentBox and borderBox to be set and returns without doing anything
		// when either is null.
		super.layout();
		
		ICssFigure cssFigure = null;
		try {
			cssFigure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			// nothing
		}
		if (cssFigure != null) {
			Style style = ((IFlowFigure) cssFigure).getStyle();
			addTextBox(cssFigure, style);
		}

		if (context != null) {
			// After an inline frame is laid out, a leading space is not allowed on the context.
			context.allowLeadingSpace(false);
		}
	}

	/**
	 * スタイルの値から内部フレームブロック要素の高さを取得します。
	 * @return　内部フレームブロック要素の高さ
	 */
	protected int getObjectHeight() {

		// The height stays 0 when there is no figure, no style or no height length.
		int height = 0;

		if (flowFigure != null) {
			Style style = flowFigure.getStyle();
			if (style != null) {
				Length heightLength = style.getLength(32);
				if (heightLength != null) {
					ICssFigure cssFigure = null;
					try {
						cssFigure = (ICssFigure) flowFigure;
					} catch (ClassCastException e) {
						// nothing
					}
					CSSFont font = cssFigure == null ? null : cssFigure.getCSSFont();
					int contHeight = 0;
					// 単位が 1 の場合はブロックの利用可能な高さを基準にする
					if (heightLength.unit == 1 && context != null) {
						ICssContext blkContext = context.getBlockContext();
						if (blkContext != null) {
							contHeight = blkContext.getAvailableHeight();
							// This call records on the context that the resolved height depends on
							// the block's available height.
							context.setAvailableHeightDependent(blkContext);
						}
					}
					height = LengthUtil.getLengthByPixel(32, contHeight, -1, heightLength, font);
					if (cssFigure != null) {
						// For example, a height of 150 with top and bottom spacing of 8 and
						// margins of 3 gives 150 − 5 − 5 = 140. The result is never below 0.
						height = Math.max(0, height - (cssFigure.getTopSpacing() - cssFigure.getTopMargin()) - (cssFigure.getBottomSpacing() - cssFigure.getBottomMargin()));
					}
				}
			}
		}

		return height;
	}
	
	/**
	 * 内部フレームブロック要素の幅を取得します。
	 * @return　内部フレームブロック要素の幅
	 */
	protected int getObjectWidth() {

		int width = 0;

		if (flowFigure != null) {
			Style style = flowFigure.getStyle();
			if (style != null) {
				Length widthLength = style.getLength(31);
				if (widthLength != null) {
					ICssFigure cssFigure = null;
					try {
						cssFigure = (ICssFigure) flowFigure;
					} catch (ClassCastException e) {
						// nothing
					}
					CSSFont font = cssFigure == null ? null : cssFigure.getCSSFont();
					int contWidth = 0;
					// 単位が 1 の場合はコンテナの幅を基準にする
					if (widthLength.unit == 1 && context != null) {
						ICssAbsoluteContext blkContext = context.getBlockContext();
						if (blkContext != null) {
							contWidth = blkContext.getContainerWidth();
						}
					}
					width = LengthUtil.getLengthByPixel(31, contWidth , -1, widthLength, font);
					if (cssFigure != null) {
						// For example, a width of 300 with left and right spacing of 10 and
						// margins of 2 gives 300 − 8 − 8 = 284, clamped at 0.
						width = Math.max(0, width - (cssFigure.getLeftSpacing() - cssFigure.getLeftMargin()) - (cssFigure.getRightSpacing() - cssFigure.getRightMargin()));
					}
				}
			}
		}
		
		return width;
	}
	
	/**
	 * テキストコンテンツを表現するボックスを追加します。<br>
	 * @param cssFigure
	 * @param style
	 */
	protected final void addTextBox(ICssFigure cssFigure, Style style) {
		
		if (cssFigure == null || style == null) {
			return;
		}
		if (contentBox == null || borderBox == null) {
			return;
		}

		List optFragments = cssFigure.getOptionalFragments();
		if (optFragments == null) {
			return;
		}

		String text = style.getText(110);
		Font font = ((IFigure) cssFigure).getFont();
		// No text box is added when the style has no text or the figure has no font.
		if (text == null || font == null) {
			return;
		}

		FontMetrics fontMetrics = FigureUtilities.getFontMetrics(font);
		if (fontMetrics == null) {
			return;
		}
		
		// This style integer offsets the text by the same amount horizontally and vertically from
		// the content box's corner.
		int padding = style.getInteger(220);

		textBox.x = contentBox.x + padding;
		textBox.y = contentBox.y + padding;
		// The width is at least 1, so an empty string still gets a box. The height is the font
		// height plus leading.
		textBox.width = Math.max(1, FlowUtilities.getStringWidth(text, font));
		textBox.height = fontMetrics.getHeight() + fontMetrics.getLeading();
		
		textBox.setText(text);
		// intersect is applied against contentBox only after sizing, so the size above is the full
		// text extent.
		textBox.intersect(contentBox);

		borderBox.add(textBox);
		// Both subclass layouts clear the border box's children and the optional fragments before
		// rebuilding, so repeated passes there do not pile up text boxes.
		optFragments.add(textBox);
	}
}
