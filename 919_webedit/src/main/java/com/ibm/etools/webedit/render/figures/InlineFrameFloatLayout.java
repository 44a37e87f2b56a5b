/*
 * Lays out a floated inline frame. It builds the same margin, border and content boxes as the
 * absolute layout but places them through the float context. The y position comes from
 * context.getNextY. Mode 5 puts the box at the float context's left edge, and mode 6 puts it at
 * the right edge, or at the left edge when the width may not expand. Each placed float goes
 * through addFloat and checkAttachFloat before the fragments are recorded. Without a float context
 * no fragments are added, but addTextBox still runs.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Style;

import java.util.List;

/**
 * フロート配置の内部フレームブロック要素のレイアウトクラスです。
 * 
 *
 */
class InlineFrameFloatLayout extends InlineFrameLayout {

	/*
	 *  (非 Javadoc)
	 * @see com.ibm.etools.webedit.render.figures.InlineFrameLayout#layout()
	 */
	protected void layout() {
		// スタイルが無い場合の既定値
		int mode = 12345678;

		// The default mode is neither 5 nor 6, so a figure without a style gets a y position but
		// no x position from the float branches.
		Style style = flowFigure.getStyle();
		if (style != null) {
			mode = style.getPositionType();
		}

		// レイアウトに必要な初期化処理を行う.
		setupSpacing();
		setupClearMode();
		
		ICssFigure cssFigure = null;
		try {
			cssFigure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			// nothing
		}
		if (cssFigure == null) {
			return;
		}

		List fragments = ((IFlowFigure) cssFigure).getFragments();
		fragments.clear();
		List optFragments = cssFigure.getOptionalFragments();
		optFragments.clear();

		// Without a context, the method returns with both fragment lists empty, since they were
		// cleared just above.
		if (context == null) {
			return;
		}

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
		if (isPaddingInside()) {
			topSpacing -= cssFigure.getTopPadding();
			bottomSpacing -= cssFigure.getBottomPadding();
			leftSpacing -= cssFigure.getLeftPadding();
			rightSpacing -= cssFigure.getRightPadding();
		}


		// マージンボックスを初期化する
		if (marginBox == null) {
			marginBox = new OffsetBox();
			((BlockInfo) marginBox).setOwner(flowFigure);
		} else if (marginBox.children != null) {
			// The reused margin box drops its old border box child before it is filled again.
			marginBox.children.clear();
		}

		// ボーダーボックスを初期化する (上下左右すべてにボーダー)
		if (borderBox == null) {
			borderBox = new OffsetBox();
			((BlockInfo) borderBox).setOwner(flowFigure);
			((BlockInfo) borderBox).setBorder(15, true);
		} else {
			if (borderBox.children != null) {
				borderBox.children.clear();
			}
			((BlockInfo) borderBox).setBorder(15, true);
		}

		// コンテントボックスを初期化する
		if (contentBox == null) {
			contentBox = new BlockInfo();
			contentBox.setOwner(flowFigure);
		}

		// マージンボックスのサイズを設定する
		marginBox.width = boxwidth + leftSpacing + rightSpacing;
		// For example, a width of 200 with left and right spacing of 12 each gives a margin box
		// 224 wide, which is the float area registered below.
		marginBox.height = boxheight + topSpacing + bottomSpacing;		

		// ボーダーボックスのサイズを設定する
		borderBox.width = marginBox.width - (leftMargin + rightMargin);
		borderBox.height = marginBox.height - (topMargin + bottomMargin);

		// コンテントボックスのサイズを設定する
		contentBox.width = boxwidth;
		contentBox.height = boxheight;

		ICssFloatContext floatContext = context.getFloatContext();
		if (floatContext != null) {
			// マージンボックスのY座標を決定する
			marginBox.y = context.getNextY(true);

			// マージンボックスのX座標を決定する。(5: 左フロート, 6: 右フロート)
			if (mode == 5) {
				// For a left float, x is the float context's left edge at the box's y, and the box
				// is registered through addFloat with 1.
				marginBox.x = floatContext.getLeft(marginBox.y);
				floatContext.addFloat(marginBox, 1);
				// 追加したFloat領域が処理中のコンテキストの領域と接しているかチェックする
				context.checkAttachFloat(floatContext);
			} else if (mode == 6) {
				// For a right float with expandable width, x is the right edge minus the box
				// width, clamped to 0. For example, a right edge at 300 with width 224 gives 76.
				// Otherwise the left edge is used, also clamped to 0.
				if (context.expandWidth()) {
					// 幅が拡大してもよい場合は右寄せ、ただし負の位置にならないようにする
					marginBox.x = Math.max(0,floatContext.getRight(marginBox.y) - marginBox.width);
				} else {
					// 左寄せとする。ただし負の位置にならないようにする
					marginBox.x = Math.max(0,floatContext.getLeft(marginBox.y));
				}
				floatContext.addFloat(marginBox, 2);
				// 追加したFloat領域が処理中のコンテキストの領域と接しているかチェックする
				context.checkAttachFloat(floatContext);
			}

			// ボーダーボックスの座標位置を確定する。
			borderBox.x = marginBox.x + leftMargin;
			borderBox.y = marginBox.y + topMargin;

			// コンテントボックスの座標位置を確定する。
			contentBox.x = marginBox.x + leftSpacing;
			contentBox.y = marginBox.y + topSpacing;

			// 各ボックスを親子関係を持たせる。
			borderBox.add(contentBox);
			marginBox.add(borderBox);

			// 配置したボックスを追加する。
			optFragments.add(contentBox);
			fragments.add(borderBox);
			// Fragments are recorded only in this branch, so without a float context the figure
			// keeps empty fragment lists.
			optFragments.add(marginBox);
		}
		
		addTextBox(cssFigure, style);
	}
}
