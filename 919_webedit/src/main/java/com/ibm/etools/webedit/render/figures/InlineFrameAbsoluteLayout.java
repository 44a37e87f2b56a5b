/*
 * Lays out an absolutely positioned inline frame by placing a nested margin, border and content
 * box inside the container of the absolute context. If the container is not fixed yet, the figure
 * is passed to addAbsolute and this pass builds no boxes. Otherwise, the size comes from
 * getObjectWidth and getObjectHeight, and the spacing and margins come from the figure. A left
 * offset wins over right and a top offset wins over bottom. The boxes are linked, recorded as
 * fragments, and then addTextBox runs last because it reads the final content box position.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import java.util.List;

/**
 * 絶対配置の内部フレーム要素のレイアウトクラスです。
 * 
 *
 */
class InlineFrameAbsoluteLayout extends InlineFrameLayout {

	/*
	 *  (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.InlineFrameLayout#layout()
	 */
	protected void layout() {
		if (flowFigure == null) {
			return;
		}

		Style style = flowFigure.getStyle();
		if (style == null) {
			return;
		}

		ICssAbsoluteContext absContext = this.context.getAbsoluteContext();
		try {
			// When the container is not fixed, the figure is queued on the absolute context and
			// layout ends here. Any exception thrown in this block, such as a failed cast to
			// CssFigure, is swallowed and the normal layout below continues.
			if (!(absContext.isContainerFixed())) {
				absContext.addAbsolute((CssFigure) flowFigure);
				return;
			}
		} catch (Exception e) {
			// nothing
		}
		if (absContext == null) {
			return;
		}

		ICssFigure cssFigure = null;
		try {
			cssFigure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			// nothing
		}
		if (cssFigure == null) {
			return;
		}

		// レイアウト前に必要な初期化
		setupSpacing();
		
		// top / bottom / left / right の指定値
		Length topLength = style.getLength(34);
		// Each of these four offsets may be null, and each null one is skipped when the anchor
		// side is chosen below.
		Length bottomLength = style.getLength(36);
		Length leftLength = style.getLength(33);
		Length rightLength = style.getLength(35);

		// Both fragment lists are emptied before rebuilding, so repeating the layout does not add
		// the same boxes twice.
		List fragments = flowFigure.getFragments();
		fragments.clear();
		List optFragments = cssFigure.getOptionalFragments();
		optFragments.clear();

		
		// 必要な各ボックスを生成する.

		// ボックス幅を取得する.
		int boxwidth = getObjectWidth();
		// ボックス高さを取得する.
		int boxheight = getObjectHeight();

		// 各マージン幅を取得する.
		int topMargin = cssFigure.getTopMargin();
		int bottomMargin = cssFigure.getBottomMargin();
		int leftMargin = cssFigure.getLeftMargin();
		int rightMargin = cssFigure.getRightMargin();

		// 各ボーダー＋パディング幅を取得する.
		int topSpacing = cssFigure.getTopSpacing();
		int bottomSpacing = cssFigure.getBottomSpacing();
		int leftSpacing = cssFigure.getLeftSpacing();
		int rightSpacing = cssFigure.getRightSpacing();
		// When isPaddingInside reports true, each side's padding is taken out of its spacing.
		if (isPaddingInside()) {
			topSpacing -= cssFigure.getTopPadding();
			bottomSpacing -= cssFigure.getBottomPadding();
			leftSpacing -= cssFigure.getLeftPadding();
			rightSpacing -= cssFigure.getRightPadding();
		}
		
		
		// マージンボックスを設定
		if (marginBox == null) {
			marginBox = new OffsetBox();
			((BlockInfo) marginBox).setOwner(flowFigure);
		}
		
		// ボーダーボックスを設定 (上下左右すべてにボーダー)
		if (borderBox == null) {
			borderBox = new OffsetBox();
			((BlockInfo) borderBox).setOwner(flowFigure);
			((BlockInfo) borderBox).setBorder(15, true);
		} else {
			// The border box is reused between passes, so its old content and text box children
			// are dropped before they are added again. The border flag is set on both the new-box
			// and the reused-box path.
			if (borderBox.children != null) {
				borderBox.children.clear();
			}
			((BlockInfo) borderBox).setBorder(15, true);
		}
		
		// コンテントボックスを設定
		if (contentBox == null) {
			contentBox = new BlockInfo();
			contentBox.setOwner(flowFigure);
		}
		
		// マージンボックスのサイズを設定
		marginBox.width = boxwidth + leftSpacing + rightSpacing;
		// The spacing includes the margins, because the border box below subtracts them again. For
		// example, a box 100 tall with 10 of spacing at top and bottom gives a margin box 120
		// tall.
		marginBox.height = boxheight + topSpacing + bottomSpacing;		

		// ボーダーボックスのサイズを設定
		borderBox.width = marginBox.width - (leftMargin + rightMargin);
		// For example, a margin box 120 tall with top and bottom margins of 4 gives a border box
		// 112 tall.
		borderBox.height = marginBox.height - (topMargin + bottomMargin);

		// コンテントボックスのサイズを設定
		contentBox.width = boxwidth;
		contentBox.height = boxheight;

		// マージンボックスの左座標位置を決定する.
		if (leftLength != null) {
			CSSFont font = cssFigure == null ? null : cssFigure.getCSSFont();
			int contWidth = 0;
			// The container width is the reference length only when the unit is 1. For every other
			// unit the reference passed is 0.
			if (leftLength.unit == 1) {
				contWidth = absContext.getContainerWidth();
			}
			marginBox.x = absContext.getContainerLeft() + LengthUtil.getLengthByPixel(33, contWidth, 0, leftLength, font);
		} else if (rightLength != null){
			CSSFont font = cssFigure == null ? null : cssFigure.getCSSFont();
			int contWidth = 0;
			if (rightLength.unit == 1) {
				contWidth = absContext.getContainerWidth();
			}
			// The box is anchored on the right: the container's right edge, minus the whole margin
			// box width, minus the offset. For example, right 800, width 224 and offset 16 give x
			// 560.
			marginBox.x = absContext.getContainerRight() - marginBox.width - LengthUtil.getLengthByPixel(35, contWidth, 0, rightLength, font); 
		} else {
			// When neither left nor right is set, the box sits at the container's left edge.
			marginBox.x = absContext.getContainerLeft();
		}

		// マージンボックスの上座標位置を決定する.
		if (topLength != null) {
			CSSFont font = cssFigure == null ? null : cssFigure.getCSSFont();
			int contHeight = 0;
			if (topLength.unit == 1) {
				contHeight = absContext.getContainerHeight();
			}
			marginBox.y = absContext.getContainerTop() + LengthUtil.getLengthByPixel(34, contHeight, 0, topLength, font);
		} else if (bottomLength != null){
			CSSFont font = cssFigure == null ? null : cssFigure.getCSSFont();
			int contHeight = 0;
			if (bottomLength.unit == 1) {
				contHeight = absContext.getContainerHeight();
			}
			// The same rule applies vertically. For example, bottom 600, height 120 and offset 20
			// give y 460. With neither top nor bottom set, the box uses the container's top.
			marginBox.y = absContext.getContainerBottom() - marginBox.height - LengthUtil.getLengthByPixel(36, contHeight, 0, bottomLength, font); 
		} else {
			marginBox.y = absContext.getContainerTop();
		}
		
		// ボーダーボックスの座標位置を確定する.
		borderBox.x = marginBox.x + leftMargin;
		borderBox.y = marginBox.y + topMargin;

		// コンテントボックスの座標位置を確定する.
		contentBox.x = marginBox.x + leftSpacing;
		// The content box is shifted by the whole left and top spacing. For example, a margin box
		// at x 560 with left spacing 12 puts the content at x 572.
		contentBox.y = marginBox.y + topSpacing;

		// 各ボックスを親子関係をもたせる.
		borderBox.add(contentBox);
		marginBox.add(borderBox);

		// 配置したボックスを追加する.
		optFragments.add(contentBox);
		// The border box is the main fragment. The content and margin boxes go only into the
		// optional list.
		fragments.add(borderBox);
		optFragments.add(marginBox);
		
		// テキストボックスを追加する.
		addTextBox(cssFigure, style);
	}
}
