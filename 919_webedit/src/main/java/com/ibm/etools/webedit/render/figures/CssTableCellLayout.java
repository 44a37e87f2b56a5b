/*
 * Lays out the content of one table cell inside the rectangle that the table context gives for its
 * figure. setupBlock places the block box at the cell origin, offset by spacing minus margin, sets
 * its recommended width and adds a first line; when no cell rectangle is found it leaves isNoRect
 * set, and the cell-specific work is skipped. endBlock closes the last line, applies horizontal
 * alignment, bottom margin and padding, then calls prepareBlock. prepareBlock shifts the content
 * down for vertical alignment and records the shift and the content size. Later, when nothing
 * changed, checkLayout reuses that result: it adjusts only by the difference from the recorded
 * shift and moves the figure to the new cell position. The prev fields are per-instance state that
 * these calls share, so each figure needs its own layout.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;

class CssTableCellLayout extends CssBlockFlowLayout {
	// Warning: シングルトンではない

	//** trueの時はsetupされていないか、rectなし(displayなしとか)
	private boolean isNoRect;

	/**
	 * Downward shift currently applied to the content for vertical alignment. checkLayout moves
	 * the content by the difference between this and the new target.
	 */
	private int prevTranslateY = 0;
	/**
	 * Content height and width measured before alignment. They are used to realign and resize the
	 * cell without a full layout.
	 */
	private int prevContentHeight = 0;
	private int prevContentWidth = 0;
	
	CssTableCellLayout() {
		isNoRect = true;
		prevTranslateY = 0;
		prevContentHeight = 0;
		prevContentWidth = 0;
	}
	
	/***************************************************************************************************
	 * overwrites
	 **************************************************************************************************/
	
	public void addToCurrentLine(BlockInfo blockInfo) {		
		if (isNoRect) {
			return;
		}
		super.addToCurrentLine(blockInfo);
	}
	
	/**
	 * Returns false when the previous layout could be reused and has already been placed in the
	 * cell; true means a full layout is needed.
	 */
	protected boolean checkLayout() {	
		if (flowFigure == null) {
			return super.checkLayout();
		}
		// With no context there is no cell to compare against, so a full layout is requested.
		if (context == null)
			return true;
		
		boolean layout = true;

		//get table context
		ICssTableContext tableContext = null;
		// context is non-null here, so a NullPointerException can only come from inside
		// getTableContext; it is handled as if there were no table.
		try {
			tableContext = context.getTableContext();
		} catch (NullPointerException e) {
			tableContext = null;
		}

		if (tableContext == null) {
			// Resetting the stored width makes the next call treat a cell width as new.
			prevRemainingWidth = -1;
		} else {

			//check width of recommended
			Rectangle cellRect = tableContext.getCellRect(flowFigure);
			//** 他のelementによってcellのrectが変更された時も、レイアウトする必要あり
			if (cellRect != null) {
				// Reuse requires no floating influence, a still-valid layout, the same cell width
				// and an unchanged expand mode.
				if (!isAffectedByFloating && !invalid && cellRect.width == prevRemainingWidth && prevExpand == tableContext.expandCell()) {
					// nothing changed: reuse the previous result and only move it into the cell
					layout = false;
					//** translate blockObjectwidth original Y value*/
					int ty;
					// The change is target minus current shift. For example, with previous shift
					// 10, cell height 100 and content height 40: middle gives 30-10=20, bottom
					// gives 100-40-10=50, and top gives -10.
					if (cellRect.height <= 0) {
						ty = -prevTranslateY;
					} else {
						// vertical alignment
						switch (getAlign(70)) {
							case 8 : // top
								ty = -prevTranslateY;
								break;
							case 11 : // bottom
								ty = cellRect.height - prevContentHeight - prevTranslateY;
								break;
							default :
								ty = ((cellRect.height - prevContentHeight) / 2) - prevTranslateY;
								break;
						}
					}
					if (ty != 0) {
						// Content, and the floats attached to it, move by the delta, and the
						// recorded shift accumulates it.
						blockBox.translateRecursive(0, ty);
						translateFloating(0, ty);
						// Cancels the delta on the box's own y, as prepareBlock restores
						// blockBox.y after translating, so only the content moves.
						blockBox.y -= ty;
						prevTranslateY += ty;
					}
	
					//** translate original x, y to cell position.
					((IFigure) flowFigure).translate(cellRect.x - blockBox.x, cellRect.y - blockBox.y);
	
					//** translate fragment x, y
					List fragmentList = blockBox.getFragments();
					if (fragmentList != null && fragmentList.size() > 0) {
						Object obj = fragmentList.get(0);
						BlockInfo fragmentBlock = null;
						if (obj != null) {
							fragmentBlock = (BlockInfo) obj;
							fragmentBlock.x = cellRect.x;
							fragmentBlock.y = cellRect.y;
							fragmentBlock.width = 0;
							fragmentBlock.height = 0;
							if (tableContext.expandCell()) {
								// In an expanded cell the first fragment covers the larger of the
								// content size and the cell size; otherwise it has zero size.
								fragmentBlock.width = Math.max(0, Math.max(prevContentWidth, cellRect.width));
								fragmentBlock.height = Math.max(0, Math.max(prevContentHeight, cellRect.height));
							}
							// recalcBoundsをリフレッシュする
							blockBox.recalcBounds();
						}
					}

					prepareBlockWithFloating();
					ICssTableContext table = null;
					try {
						// The box is registered only when the context itself is a table context.
						table = (ICssTableContext) context;
					} catch (ClassCastException e) {
						table = null;
					}
					if (table != null) {
						table.addToTable(blockBox);
					}
					// Writing the box back as the cell rectangle and ending the line mirror what
					// endBlock does after a full layout.
					tableContext.setCellRect(flowFigure, blockBox);
					context.endLine();
					
				} else {
					// Stores the width for the next reuse test; a full layout follows.
					prevRemainingWidth = cellRect.width;
				}
			} else {
				prevRemainingWidth = -1;
			}
		}

		return layout;
	}

	protected void endBlock() {
		// Lines are closed before any alignment or padding is applied.
		if (!isNoRect && flowFigure != null && context != null) {
			Style style = flowFigure.getStyle();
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
			
			// lines
			alignVertical(currentLine);
			if (currentLine != null) {			
				// A copy of the fragments is stored, so later changes to the line do not change
				// the stored list.
				lines.add(new ArrayList(currentLine.getFragments()));
			}			
			// horizontal alignment
			prevHAlign = getAlign(71);

			int marginTop = figure.getTopMargin();
			int marginBottom = figure.getBottomMargin();
			int marginLeft = figure.getLeftMargin();
			int marginRight = figure.getRightMargin();
			int paddingTop = figure.getTopSpacing();
			int paddingBottom = figure.getBottomSpacing();
			int paddingLeft = figure.getLeftSpacing();
			int paddingRight = figure.getRightSpacing();

			// obtain table context
			ICssTableContext tableContext = context.getTableContext();
			// Without a table context, the superclass finishes the block.
			if (tableContext == null) {
				super.endBlock();
				return;
			}

			// **************************************/
			// horizontal align
			// **************************************/

			alignHorizontal(style, prevHAlign);
			
			// **************************************/
			// padding(endBlockのみで使用)
			// **************************************/
			BlockInfo lastBlock;
			// The bottom margin comes from the current line when it holds something; otherwise
			// from the previous line.
			if (currentLine == null) {
				lastBlock = null;
			} else if (currentLine.isOccupied()) {
				lastBlock = currentLine;
			} else {
				lastBlock = previousLine;
			}

			if (lastBlock == null) {
				// 空きスペースなし
				if (style.isEditMode()) {
					// EDIT-TIME時のみ空きスペースを作る
					if (style.getDisplayType() == 12) {
						createEditingSpace();
					}
				}
			} else {
				int marginBelowPadding = lastBlock.getMarginBottomPositive();
				int marginAbovePadding = lastBlock.getMarginBottomNegative();
				
				// ignoreDefaultMargin always returns true here, so margins that were not specified
				// count as zero.
				if (ignoreDefaultMargin()) {
					if (!lastBlock.isSpecifiedMarginBottomPositive()) {
						// defaultの値は無視する
						marginBelowPadding = 0;
					}
					if (!lastBlock.isSpecifiedMarginBottomNegative()) {
						// defaultの値は無視する
						marginAbovePadding = 0;
					}
				}

				// Net bottom margin, never negative: positive 10 and negative 4 add 6 to the
				// height.
				int bottomMargin = Math.max(0, marginBelowPadding - marginAbovePadding);
				blockBox.height += bottomMargin;
			}

			prepareBlockWithFloating();

			//** adjust blockBox
			blockBox.y -= (paddingTop - marginTop);
			// Because the recommended x is cellRect.x + (leftSpacing - leftMargin), subtracting
			// the same amount puts x back at the cell's x.
			blockBox.x = blockBox.getRecommendedX() - (paddingLeft - marginLeft);
			// Padding is added to the size before prepareBlock, so vertical alignment uses the
			// full box.
			blockBox.height += (paddingTop - marginTop) + (paddingBottom - marginBottom);
			blockBox.width += (paddingLeft - marginLeft) + (paddingRight - marginRight);

			// fragmentにblockBoxを設定する

			prepareBlock();

			if (tableContext.expandCell()) {
				ICssTableContext table = null;
				try {
					table = (ICssTableContext) context;
				} catch (ClassCastException e) {
					table = null;
				}
				if (table != null) {
					table.addToTable(blockBox);
				}
			}

			// The figure ends up with exactly one fragment, the block box.
			List fragments = flowFigure.getFragments();
			fragments.clear();
			fragments.add(blockBox);
			
			// table cell contents should not have optional fragments
			figure.getOptionalFragments().clear();

			// The resulting box becomes the cell rectangle that the table sees for this figure.
			tableContext.setCellRect(flowFigure, blockBox);

			context.endLine();
		}
	}

	/**
	 * Both fixed sizes start at zero and stay zero unless a cell rectangle is found.
	 */
	protected void fixSize() {
		fixedWidth = 0;
		fixedHeight = 0;
		if (flowFigure != null && context != null) {
			ICssTableContext tableContext = context.getTableContext();
			ICssFigure figure = null;
			try {
				figure = (ICssFigure) flowFigure;
			} catch (ClassCastException e) {
				figure = null;
			}
			if (tableContext == null || context == null || figure == null) {
				return;
			}
			Rectangle cellRect = tableContext.getCellRect(flowFigure);
			if (cellRect != null) {
				if (context.expandWidth()) {					
					// Horizontal spacing minus margins: a cell width of 100 with spaceX 12 gives a
					// fixed width of 88, and a negative result becomes 0.
					int spaceX = figure.getLeftSpacing() - figure.getLeftMargin() + figure.getRightSpacing() - figure.getRightMargin();					
					fixedWidth = Math.max(0, cellRect.width - spaceX);
				}
				Style style = ((IFlowFigure) figure).getStyle();
				if (style != null) {
					// height
					Length h = style.getLength(32);
					// A fixed height is set only when the style length read with key 32 exists and
					// its unit is not 1.
					if (h != null && h.unit != 1) {
						int spaceY = figure.getTopSpacing() - figure.getTopMargin() + figure.getBottomSpacing() - figure.getBottomMargin();					
						fixedHeight = Math.max(0, cellRect.height - spaceY);
					}
				}
			}
		}		
	}

	/**
	 * テーブルセル用
	 *  blockBox.height分だけtranslateを行った後に
	 *  table.blockに値を設定する.
	 */
	private void prepareBlock() {		
		prevVAlign = 0xbc614e; // no vertical alignment applied yet
		prevTranslateY = 0;
		// Recorded even when the method returns early, because checkLayout relies on it.
		prevContentHeight = blockBox.height; // テーブルセル内でtranslateを行う為の準備
		ICssTableContext tableContext = null;
		if (context == null) {
			tableContext = null;
		} else {
			tableContext = context.getTableContext();
		}

		if (tableContext == null || blockBox == null) {
			return;
		}

		// Remembered so that checkLayout can detect a change in expand mode.
		this.prevExpand = tableContext.expandCell();
		if (this.prevExpand) {
			ICssFigure figure = null;
			try {
				figure = (ICssFigure)flowFigure;
			} catch (ClassCastException e) {
				figure = null;
			}
			if (figure !=  null) {
				Rectangle cellRect = tableContext.getCellRect(figure);
				if (cellRect != null) {
					int tx = blockBox.x;
					int ty = blockBox.y;
					if (cellRect.height >= 0) {
						// vertical alignment
						prevVAlign = getAlign(70);
						// Middle is the default. For example, with cell height 100 and box height
						// 40: bottom shifts by 60 and middle by 30. If the box is taller than the
						// cell, the shift is 0.
						switch (prevVAlign) {
							case 8 : // top
								prevTranslateY = 0;
								break;
							case 11 : // bottom
								prevTranslateY = Math.max(0, cellRect.height - blockBox.height);
								break;
							default :
								prevTranslateY = Math.max(0, cellRect.height - blockBox.height) / 2;
								break;
						}
						prevContentWidth = blockBox.width;
						prevContentHeight = blockBox.height;
						// Content and attached floats move down; then the box's y is restored, so
						// only the content shifts.
						blockBox.translateRecursive(0, prevTranslateY);
						translateFloating(0, prevTranslateY);
						blockBox.y = ty;
					}
					List container = blockBox.getFragments();
					// Assumes the box has at least one fragment. The first one is sized to the
					// larger of box and cell, so it fills the cell.
					Object obj = container.get(0);
					BlockInfo blockInfo = null;
					if (obj != null) {
						blockInfo = (BlockInfo) obj;
						blockInfo.x = tx;
						blockInfo.y = ty;
						blockInfo.width = Math.max(blockBox.width, cellRect.width);
						blockInfo.height = Math.max(blockBox.height, cellRect.height);
						// recalcBoundsをリフレッシュする
						blockBox.recalcBounds();
					}
				}
			}
		}
	}
	
	/**
	 * Grows the block box to enclose every floating block attached to the figure; entries that are
	 * not BlockInfo are skipped.
	 */
	private void prepareBlockWithFloating() {		
		if (flowFigure != null) {
			MediatorFactory fact = flowFigure.getFactory();
			if (fact != null) {
				FloatingMediator mediator = fact.getFloatingObjectsMediator();
				if (mediator != null) {
					List figureList = mediator.getAttachedObjectsFor(flowFigure);
					if (figureList != null) {
						int num = figureList.size();
						if (num > 0) {
							for (int i=0; i<num; i++) {
								BlockInfo blockInfo = null;
								try {
									blockInfo = (BlockInfo) figureList.get(i);
								} catch (ClassCastException e) {
									blockInfo = null;
								}
								if (blockInfo != null) {
									blockBox.union(blockInfo);
								}
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Moves the floating objects attached to this figure by the same offset as its content, so
	 * they stay aligned with it.
	 */
	private void translateFloating(int dx, int dy) {		
		if (flowFigure != null) {
			MediatorFactory fact = flowFigure.getFactory();
			if (fact != null) {
				FloatingMediator mediator = fact.getFloatingObjectsMediator();
				if (mediator != null) {
					ICssFigure figure = null;
					try {
						figure = (ICssFigure) flowFigure;
					} catch (ClassCastException e) {
						figure = null;
					}			
					mediator.translateWithFigure(figure, dx, dy);					
				}
			}
		}
		
	}

	protected void setupBlock() {
		// Stays set until a cell rectangle, a table context and an ICssFigure are all found.
		isNoRect = true;
		if (flowFigure == null) {
			super.setupBlock();
			return;
		}
		
		blockBox.clear();
		//** initialize blockbox */
		blockBox.setOwner(flowFigure);
		lines.clear();

		ICssFigure figure = null;
		ICssTableContext table = null;
		Rectangle cellRect = null;
		// A failed cast or a missing context or table ends the search; the method then falls back
		// to the superclass setup.
		try {
			figure = (ICssFigure) flowFigure;
			table = context.getTableContext();
			cellRect = table.getCellRect(flowFigure);
		} catch (ClassCastException e) {
			figure = null;
			table = null;
			cellRect = null;
		} catch (NullPointerException e) {
			figure = null;
			table = null;
			cellRect = null;
		}
		if (cellRect == null || table == null || figure == null) {
			super.setupBlock();
			return;
		}
		isNoRect = false;
		
		//** set values to blockBox */
		// ここではspacingのみセット
		// widthはrecommendedWidthでセット
		blockBox.x = cellRect.x;
		blockBox.y = cellRect.y;
		int spaceT = figure.getTopSpacing() - figure.getTopMargin();
		int spaceL = figure.getLeftSpacing() - figure.getLeftMargin();
		int spaceR = figure.getRightSpacing() - figure.getRightMargin();
		blockBox.y += spaceT;
		blockBox.x += spaceL;					
		
		try {
			// Inner width, never negative: a cell width of 100 with spaceL 6 and spaceR 4 gives
			// 90.
			blockBox.setRecommendedWidth(Math.max(0, cellRect.width - (spaceL + spaceR)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		//** line set to blockBox */
		BlockInfo line = new BlockInfo();
		line.setOwner(flowFigure);
		line.x = blockBox.x;
		line.y = blockBox.y;
		// the line takes the inner width only when the cell is expanded
		line.width = table.expandCell() ? blockBox.getInnerWidth() : 0;
		line.height = 0;
		blockBox.add(line);

		// endBlock recomputes x from this recommended x when it adds padding.
		super.blockBox.setRecommendedX(blockBox.x);
	}
	
	/**
	 * Makes endBlock ignore bottom margins that were not specified explicitly.
	 */
	protected final boolean ignoreDefaultMargin() {
		return true;	
	}
	
	public final boolean isTopMostFloatContainer() {
		return true;
	}
}
