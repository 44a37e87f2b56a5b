/*
 * Lays out a table figure by building or reusing a TableMatrixMediator, reading widths, heights,
 * spans and spacing from styles, then sizing columns and rows in passes that try maximum sizes
 * first and fall back to minimum ones. calculateCellLocation and calculateIcons turn those sizes
 * into x and y for columns, rows, cells, the caption and icon boxes. Lines ended through this
 * layout either stack in outsideBoxes above the table or go to the enclosing context.
 * fInCalcMatrix makes addToCurrentLine, endLine and addToTable do nothing while calculateMatrix
 * runs. flush then sizes the block box and places the margin box in the enclosing context.
 */
package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Acts as its own ICssTableContext. The lists below all come from one TableMatrixMediator, and
 * rows, columns and groups refer to cells by integer indexes into fCell, so the lists must stay in
 * step with the matrix that produced them.
 */
class CssTableLayout extends CssBlockFlowLayout implements ICssTableContext {
	/**
	 * Default column width and row height used by the width and height passes in edit mode;
	 * preCalculateMatrix switches the defaults to zero outside edit mode.
	 */
	private static final int editCellWidth = 10;
	private static final int editCellHeight = 20;
	/**
	 * Minimum block size used by prepareBlock in edit mode when the computed width or height is
	 * zero, so an empty table still has an area.
	 */
	private static final int emptyTableWidth = 5;
	private static final int emptyTableHeight = 10;
	/**
	 * Created on the first layout that finds no valid cached matrix; it stays null when flowFigure
	 * is not a CssFigure.
	 */
	private TableMatrixMediator fMatrix;
	/**
	 * Custom table-model elements whose icons calculateIcons positions; a non-empty list also
	 * makes prepareBlock size the table from its fragments instead of the column and row totals.
	 */
	private List fCustom;
	/**
	 * Cell list; the IntVector entries held by rows, columns and row groups are indexes into it,
	 * and the loops skip negative entries.
	 */
	private List fCell;
	private List fRow;
	private List fRowGroup;
	private List fCol;
	private List fColGroup;
	private TableMatrixMediator.Caption fCaption;
	/**
	 * Gap in pixels between neighbouring cells and at the table edges, so n columns take n + 1
	 * gaps and a cell spanning s columns covers s - 1 inner gaps.
	 */
	private int fCellSpacing = 0;
	/**
	 * Table width and height in pixels from the style, negative when none was given; a negative
	 * width makes the passes use the block box inner width, and a negative height leaves rows at
	 * their max height.
	 */
	private int fSpecifiedWidth = -1;
	private int fSpecifiedHeight = -1;
	/**
	 * Table spacing less its margin on each side, subtracted from a specified width or height to
	 * get the space left for cells and gaps.
	 */
	private int fSpacingTop = 0;
	private int fSpacingBottom = 0;
	private int fSpacingLeft = 0;
	private int fSpacingRight = 0;
	/**
	 * True only while calculateMatrix runs; while set, addToCurrentLine, endLine and addToTable
	 * return at once, so no boxes are added during the sizing passes.
	 */
	private boolean fInCalcMatrix = false;
	/**
	 * Set by preCalculateMatrix when any column, row, cell or caption length has unit 1; cleared
	 * again for 100 or more columns, when the percentage pass of calculateWidthMax or
	 * calculateHeightMax ends with no positive pixel total, or in IE mode when the table height is
	 * not specified.
	 */
	private boolean fPercentageSpecified = false;

	/**
	 * Copied from style.emulateIE() in preCalculateMatrix; when true, lines go to outsideBoxes,
	 * cell spacing is added to specified cell sizes, and heights use the max and min passes rather
	 * than calculateHeightHPB.
	 */
	private boolean fIECompatible = true;
	/**
	 * Current defaults, reset on every layout by preCalculateMatrix: the edit sizes in edit mode,
	 * otherwise zero.
	 */
	private int fDefaultCellWidth = editCellWidth;
	private int fDefaultCellHeight = editCellHeight;
	/**
	 * Line boxes that endLine closed with content during this block; setupBlock clears it and
	 * endBlock adds this same list object to the optional fragments.
	 */
	private java.util.List outsideBoxes = new java.util.ArrayList();
	/**
	 * Area for stacked outside lines, set by setupOutsideBounds: start point and width come from
	 * the table's position, and the height is grown by endLine to the bottom of the latest line.
	 */
	private int outsideX = 0;
	private int outsideY = 0;
	private int outsideWidth = 0;
	private int outsideHeight = 0;
	/**
	 * Moves each stored line by dx and dy and attaches it to the margin box, so the lines follow
	 * the table when endBlock shifts it sideways. Entries that are not LineBox are skipped through
	 * the caught ClassCastException, and nothing happens outside IE mode or before a margin box
	 * exists.
	 */
	protected final void addOutsideBoxes(int dx, int dy) {
		if (fIECompatible && (marginBox != null)) {
			int size = outsideBoxes.size();
			for (int i = 0; i < size; i++) {
				BlockInfo info = null;
				try {
					info = (LineBox)outsideBoxes.get(i);
				} catch (ClassCastException e) {}
				if (info != null) {
					// translateRecursive moves the line together with its contents; endBlock
					// passes only its horizontal shift here, since the vertical offset applies to
					// the table below the lines.
					info.translateRecursive(dx, dy);
					((CompositeBox)marginBox).add(info);
				}
			}
		}
	}
	/**
	 * @return outsideBoxes 
	 */
	protected final java.util.List getOutsideBoxes() {
		// The live list is returned; endBlock reads its size and stores it as a whole in the
		// optional fragments.
		return outsideBoxes;
	}
	/**
	 * @return outsideHeight
	 */
	protected final int getOutsideBoundsHeight() {
		// Zero outside IE mode, so endBlock adds no vertical offset there.
		return fIECompatible ? outsideHeight : 0;
	}
	/**
	 * Called from calculateCellLocation before the open line is set up again; height restarts at
	 * zero so the next line starts at y.
	 */
	private void setupOutsideBounds(int x, int y, int width) {
		outsideX = x;
		outsideY = y;
		outsideWidth = width;
		outsideHeight = 0;
	}
	/**
	 * Resets a line box and places it where the next line of this block should go; with no context
	 * the box is cleared and given its owner but keeps its old position.
	 */
	protected void setupLine(LineBox lineBox) {
		if (lineBox == null) return;
		((CompositeBox)lineBox).clear();
		((BlockInfo)lineBox).setOwner(flowFigure);
		if (context == null) return;

		if (fIECompatible) {
			// In IE mode lines stack one under another in the outside area: with outsideY 40 and
			// outsideHeight 18, the next line starts at y 58 and gets the full outside width.
			lineBox.setLocation(outsideX, outsideY + outsideHeight);
			((BlockInfo)lineBox).setRecommendedWidth(Math.max(0, outsideWidth));
		} else {
			// Outside IE mode the line follows the enclosing context: it runs from the current x
			// over the remaining width of the context line, at the context's next y.
			LineBox line = context.getCurrentLine();
			ICssFloatContext floatContext;
			int left = context.getCurrentX();
			int right = context.getCurrentX() + line.getRemainingWidth();
			int y = context.getNextY(false);
	
			floatContext = context.getFloatContext();
			if (floatContext != null) {
				// Floats push the left edge right; the right edge is capped by the float limit
				// only when the context expands width, otherwise it keeps the context value.
				left = Math.max(floatContext.getLeft(y), left);
				if (context.expandWidth())
					right = Math.min(floatContext.getRight(y), right);
			}
			((Rectangle)lineBox).setLocation(left, y);
			((BlockInfo)lineBox).setRecommendedWidth(Math.max(0, right - left));
		}
	}
	/**
	 * Ignored during calculateMatrix; otherwise the box goes into the line returned by
	 * getCurrentLine, and only when a context exists.
	 */
	public void addToCurrentLine(BlockInfo info) {
		if (fInCalcMatrix) return;

		if (context != null) {
			LineBox line = getCurrentLine();
			if (line != null)
				line.add(info);
		}
	}
	/**
	 * Closes the current line: a line holding content gets the figure's alignment and is recorded
	 * in outsideBoxes, then it either extends the outside area in IE mode or is passed to the
	 * enclosing context.
	 */
	public void endLine() {
		if (fInCalcMatrix) return;

		// allowLeadingSpace(false) runs before any early return, so it takes effect even when no
		// line is open or there is no context.
		allowLeadingSpace(false);

		if (context == null) return;
		// With no figure or no open line there is nothing to store, but outside IE mode the
		// context's own line is still ended.
		if ((flowFigure == null) || (currentLine == null)) {
			if (!fIECompatible)
				context.endLine();
			return;
		}

		// Empty lines are dropped: they are neither aligned, stored nor counted in the outside
		// height.
		if (((CompositeBox)currentLine).isOccupied()) {
			Style style = flowFigure.getStyle();
			if (style != null) {
				int align = style.getAlign(70);
				if (align != 12345678)
					((BlockInfo)currentLine).setAlign(align);
			}

			// Stored in both modes, which is why checkLayout treats a non-empty outsideBoxes
			// without IE emulation as needing a full layout.
			outsideBoxes.add(currentLine);
			if (fIECompatible) {
				// Height is measured from outsideY to the line bottom, so it covers all stacked
				// lines: outsideY 40 and a line bottom at 76 give 36.
				outsideHeight = currentLine.bottom() - outsideY;
			} else {
				context.addToCurrentLine(currentLine);
				context.endLine();
			}
		}
		currentLine = null;
	}
	/**
	 * Turns computed sizes into positions starting at location: the caption if it is above, a top
	 * offset, columns left to right, rows in row-group order, then the caption if it is below.
	 * location.y is moved down in place past an upper caption and the top offset, and
	 * calculateIcons later receives that moved point.
	 */
	private void calculateCellLocation(Point location, boolean heightFixed, boolean widthMinFixed) {
		int x = location.x;
		int y = location.y;

		boolean captionExists = false;
		boolean captionUpside = true;

		if ((fCaption != null) && (fCaption.fFigure != null)) {
			// calculate caption location
			captionExists = true;
			Style style = fCaption.fFigure.getStyle();
			if (style != null) {
				// A caption type of 2 from getType(160) puts the caption below the rows; any other
				// value keeps it above.
				int capSide = style.getType(160);
				switch (capSide) {
				case 2 :
					captionUpside = false;
					break;
				default :
					break;
				}

			}
		}

		if (captionExists) {
			// The caption is indented by one cell spacing; when above, it starts at the top and
			// the rows start below it, e.g. a caption 24 high at y 100 moves the rows' origin to
			// 124.
			fCaption.x = location.x + fCellSpacing;
			if (captionUpside) {
				fCaption.y = location.y;
				location.y = location.y + fCaption.height;
			}
		}

		ICssFigure tableFigure = null;
		try {
			tableFigure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			tableFigure = null;
		}
		if (tableFigure != null) {
			// Part of the table's top spacing that is neither margin nor padding, clamped at zero:
			// spacing 12, margin 5 and padding 4 shift the rows down by 3.
			int margin = Math.max(0, tableFigure.getTopSpacing() - tableFigure.getTopMargin() - tableFigure.getTopPadding());
			location.y += margin;
		}

		int numCell = fCell.size();
		int numCol = fCol.size();
		// Each column begins one spacing after the previous column's right edge: from x 10 with
		// spacing 2 and widths 50 and 30, columns start at 12 and 64 and x ends at 94.
		x = location.x;
		for (int i = 0; i < numCol; i++) {
			TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);

			// assign x of this col
			col.x = x + fCellSpacing;

			// assign x of cells in this col
			TableMatrixMediator.IntVector vector = col.fCells;
			for (int j = 0; j < vector.size(); j++) {
				int k = vector.get(j);
				if (k < 0 || k >= numCell)
					continue; // defensive
				TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
				// Only a cell whose first column is i takes this column's x, so a spanning cell
				// also listed in later columns keeps the x of the column it starts in.
				if (cell != null && cell.fIndexCol == i) {
					cell.x = col.x;
				}
			}

			x = col.x + col.width;
		}

		// The outside area starts at the table's starting top, since y was read before the caption
		// shift, and spans the columns, 84 wide in the example above; with no columns it uses the
		// specified width less side spacing, or the inner width.
		if (fIECompatible) {
			int width = 0;
			if (numCol > 0) {
				width = Math.max(0, x - location.x);
			} else {
				width = Math.max(0, (fSpecifiedWidth < 0) ? (int) blockBox.getInnerWidth() : (fSpecifiedWidth - (fSpacingLeft + fSpacingRight)));
			}
			setupOutsideBounds(location.x, y, width);
		}

		// Rows are placed in row-group order, so y accumulates group after group; a row listed in
		// no group gets no y here.
		numCell = fCell.size();
		int numRow = fRow.size();
		y = location.y;
		int numRowGroup = fRowGroup.size();
		for (int i = 0; i < numRowGroup; i++) {
			TableMatrixMediator.RowGroup rowGroup = (TableMatrixMediator.RowGroup) fRowGroup.get(i);
			if (rowGroup == null)
				continue;
			if (rowGroup.fRows == null)
				continue;
			TableMatrixMediator.IntVector vector = rowGroup.fRows;
			int numRows = vector.size();
			for (int j = 0; j < numRows; j++) {
				int k = vector.get(j);
				if (k < 0 || k >= numRow)
					continue;
				TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(k);
				if (row == null)
					continue;

				// assign y of this row
				row.y = y + fCellSpacing;

				// assign y of cells in this row
				TableMatrixMediator.IntVector vector1 = row.fCells;
				int numCells = vector1.size();
				for (int l = 0; l < numCells; l++) {
					int n = vector1.get(l);
					if (n < 0 || n >= numCell)
						continue; // defensive
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(n);
					// As with columns, a cell spanning rows takes the y of the row it starts in.
					if (cell != null && cell.fIndexRow == k) {
						cell.y = row.y;
					}
				}

				y = row.y + row.height;
			}
		}

		if (captionExists) {
			if (!captionUpside) {
				if (tableFigure != null) {
					// A lower caption sits after the last row, further down by the bottom spacing
					// that is neither margin nor padding plus one gap.
					y += Math.max(0, tableFigure.getBottomSpacing() - tableFigure.getBottomMargin() - tableFigure.getBottomPadding() + fCellSpacing);
				}
				fCaption.y = y;

				int captionBottom = fCaption.y + fCaption.height;
			}
		}
		// The outside bounds were just reset, so an open line is moved to the new outside origin
		// before icons are placed.
		if (currentLine != null) {
			setupLine(currentLine);
		}
		// Icons can push rows and columns further, so they are handled last, once every base
		// position is known.
		calculateIcons(location);
	}
	/**
	 * Shares a specified table height among rows after calculateHeightMin found that the minimum
	 * heights fit. Minimum heights and gaps are taken off first; rows then rise toward their
	 * desired heights or, when those all fit, beyond them by percentage or by each row's share of
	 * max over desired; rounding leftovers are spread one row at a time and cell heights are
	 * derived from the rows.
	 */
	private void calculateHeight() {
		int numElement = 0;
		float accMinHeight = 0;
		float accMaxHeight = 0;
		float accDesiredHeight = 0;

		numElement = fRow.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
			accMinHeight += row.fMinHeight;
			accMaxHeight += row.fMaxHeight;
			accDesiredHeight += row.fDesiredHeight;
		}
		// Auto height gives each row its max height. Otherwise, for example, height 300 with top
		// and bottom spacing 5 each leaves 290, and three rows with minimum total 150 and spacing
		// 2 leave 290 - 150 - 8 = 132 to share.
		if (fSpecifiedHeight < 0) {
			for (int i = 0; i < numElement; i++) {
				TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
				row.height = row.fMaxHeight;
			}
		} else {
			// available height
			float remainHeight = fSpecifiedHeight - (fSpacingTop + fSpacingBottom);

			// subtracting height of <border-spacing>
			remainHeight -= accMinHeight + fCellSpacing * (numElement + 1); // number of cell-spacing is an added number by 1 than number of children.

			// when the desired heights fit, they are given first and the rest is distributed;
			// otherwise the remaining height is shared between minimum and desired heights
			int accHeight = 0;
			// If the desired heights fit, each row is first raised to desired; otherwise every row
			// ends between min and desired in proportion to the pixels available.
			if (accDesiredHeight - accMinHeight <= remainHeight) {
				remainHeight -= accDesiredHeight - accMinHeight;

				// executing below when percentage-specified, otherwise executing above
				if (fPercentageSpecified) {
					// With percentages, a row's target is its share of the available height, and
					// only the part above its desired height counts, stored in fMinHeight as a
					// weight for the remaining pixels: 25% of 290 is 72, so a desired 40 gives
					// weight 32.
					float availableHeight = (float) (fSpecifiedHeight - (fSpacingTop + fSpacingBottom));
					int totalMin = 0;
					for (int i = 0; i < numElement; i++) {
						TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
						row.height = row.fDesiredHeight;
						int corresponding = (int) (availableHeight * row.fPercentageHeight / 100);
						if (corresponding > row.fDesiredHeight) {
							row.fMinHeight = corresponding - row.fDesiredHeight;
							totalMin += row.fMinHeight;
						} else {
							row.fMinHeight = 0;
						}
					}
					if (totalMin > 0) {
						for (int i = 0; i < numElement; i++) {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
							if (row.fMinHeight > 0) {
								int addedHeight = (int) (remainHeight * row.fMinHeight / totalMin);
								row.height = row.height + addedHeight;
								accHeight += addedHeight;
							}
						}
					}
				} else {
					for (int i = 0; i < numElement; i++) {
						TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
						// Without percentages, the remainder goes by how far each row's max
						// exceeds its desired height: 60 spare with excesses 10 and 20 gives 20
						// and 40.
						int heightToAdd = (int) (remainHeight * (row.fMaxHeight - row.fDesiredHeight) / (accMaxHeight - accDesiredHeight));
						row.height = row.fDesiredHeight + heightToAdd;
						accHeight += heightToAdd;
					}
				}
			} else if (accDesiredHeight > accMinHeight) {
				for (int i = 0; i < numElement; i++) {
					TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
					// Not enough room for desired heights: each row gets its minimum plus the
					// remaining pixels times its own room over the total room, so 20 pixels for
					// rooms 10 and 30 give 5 and 15.
					int heightToAdd = (int) (remainHeight * (row.fDesiredHeight - row.fMinHeight) / (accDesiredHeight - accMinHeight));
					row.height = row.fMinHeight + heightToAdd;
					accHeight += heightToAdd;
				}
			}

			// executing below only when remains greater than 0
			if ((remainHeight - accHeight > 0) && (numElement > 0)) {
				// Rounding leftovers are handed out one share per row from the top; with 2 pixels
				// over 3 rows the share is 1, so the first two rows gain 1 each.
				int heightPerRow = Math.max(1, (int) ((remainHeight - accHeight) / numElement));
				for (int i = 0; i < numElement; i++) {
					if (remainHeight - accHeight < heightPerRow) {
						TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
						row.height = (int) (row.height + remainHeight - accHeight);
						break;
					}
					TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
					row.height = row.height + heightPerRow;
					accHeight += heightPerRow;
				}
			}
		}

		// Single-row cells take their row's height; spanning cells are handled in the next loop.
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.IntVector vector = ((TableMatrixMediator.Row) fRow.get(i)).fCells;
			int val = ((TableMatrixMediator.Row) fRow.get(i)).height;
			for (int j = 0; j < vector.size(); j++) {
				int k = vector.get(j);
				if (k >= 0) {
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
					if (cell.fSpanRow == 1)
						cell.height = val;
				}
			}
		}

		numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
			if (cell.fSpanRow > 1) {
				// A cell spanning rows covers those rows plus the gaps between them: rows 30 and
				// 40 with spacing 2 give 72.
				float value = ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow)).height;
				int n = cell.fSpanRow;
				while (--n > 0)
					value += fCellSpacing + ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow + n)).height;
				cell.height = (int) value;
			}
		}
	}

	/**
	 * Height pass used outside IE mode, in one sweep without the max and min split. Cells are
	 * first raised to the default height, rows then take the tallest single-row cell or their own
	 * specified height, spanning cells that overflow their rows enlarge those rows, and a
	 * specified table height can grow all rows proportionally before cell heights are rebuilt from
	 * rows.
	 */
	private void calculateHeightHPB() {
		/*
		 * Pass 1: Decide expected height for each cell based on each content height and specified height 
		 */
		int cellSize = fCell.size();
		for (int i = 0; i < cellSize; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);

			// get maximum of default height and current height of cell.
			int minValue = Math.max(fDefaultCellHeight, cell.height);
			// A cell smaller than fDefaultCellHeight, 20 in edit mode and 0 otherwise, is raised
			// to it before rows are sized.
			cell.height = minValue;
		}

		/*
		 * Pass 2: Decide height of each row based on expected height for each cell
		 */
		int totalHeight = 0;
		int rowSize = fRow.size();
		for (int i = 0; i < rowSize; i++) {
			TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
			TableMatrixMediator.IntVector vector = row.fCells;

			// decide row height based on specified height.
			int height = ((row.fSpecifiedHeight < 0) ? 0 : row.fSpecifiedHeight);
			// A row starts at its specified height, or zero, and grows to the largest of height
			// and specified height among its single-row cells.
			for (int j = 0; j < vector.size(); j++) {
				int k = vector.get(j);
				if (k >= 0) {
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
					if (cell != null && cell.fSpanRow == 1) {
						int fittedVal = Math.max(cell.height, cell.fSpecifiedHeight);
						if (height < fittedVal)
							height = fittedVal;
					}
				}
			}
			row.height = height;
			totalHeight += height;
		}

		/*
		 * Pass 3: Decide expected height for each cell spanned multiple rows based on expected height for each cell
		 */
		for (int j = 0; j < cellSize; j++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(j);

			if (cell.fSpanRow > 1) {
				int rowHeight = 0;
				// evaluate total height of spanned rows.
				int m = cell.fIndexRow;
				int n = m + cell.fSpanRow - 1;
				while (m <= n) {
					rowHeight += ((TableMatrixMediator.Row) fRow.get(m++)).height;
				}
				// evaluate overflow amount of height of cell compared to above total height of rows.
				int diff = Math.max(cell.height, cell.fSpecifiedHeight) - (rowHeight + fCellSpacing * (cell.fSpanRow - 1));
				// Overflow is the cell's height, or its specified height if larger, minus the
				// spanned rows and the gaps between them.
				if (diff > 0) {
					int allocated = 0;
					// adjust heights of each spanned rows
					m = cell.fIndexRow;
					n = m + cell.fSpanRow - 1;
					while (m <= n) {
						TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(m++);
						// Overflow is shared by row height, or evenly when the rows are all zero:
						// 7 pixels over rows 20 and 30 give 2 and 4, and the 1 pixel lost to
						// rounding goes to the first spanned row; totalHeight then grows by the
						// whole overflow for the check below.
						int amount = (rowHeight > 0) ? diff * row.height / rowHeight : diff / cell.fSpanRow;
						row.height += amount;
						allocated += amount;
					}
					// round-off error would be compensated to common fIndexRow
					((TableMatrixMediator.Row) fRow.get(cell.fIndexRow)).height += diff - allocated;

					// adjust value of totalHeight
					totalHeight += diff;
				}
			}
		}
		
		/*
		 * Pass 4: Correcting total height of rows
		 */
		if (fSpecifiedHeight >= 0) {
			// Rows plus n + 1 gaps are compared with the specified height less top and bottom
			// spacing; only a surplus is spread, so rows needing more than the specified height
			// keep their size.
			int accSpec = Math.max(0, totalHeight + fCellSpacing * (rowSize + 1));
			int availableHeight = Math.max(0, fSpecifiedHeight - (fSpacingTop + fSpacingBottom));
			int diff = availableHeight - accSpec;

			if (diff > 0) {
				int accHeight = 0;
				for (int i = 0; i < rowSize; i++) {
					TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
					// Each row gets surplus times its height over the total, rounded down, and row
					// 0 takes the rounding remainder: 10 spare pixels over rows 20 and 30 give 4
					// and 6.
					int addedHeight = totalHeight > 0 ? diff * row.height / totalHeight : 0;
					row.height += addedHeight;
					accHeight += addedHeight;
				}
				// round-off error would be compensated to only fIndexRow == 0
				if (rowSize > 0)
					((TableMatrixMediator.Row) fRow.get(0)).height += diff - accHeight;
			}
		}

		// Every cell height is rebuilt from the rows it spans plus inner gaps, replacing the
		// measured heights.
		for (int j = 0; j < cellSize; j++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(j);
			// calculate height of cell from total rows height
			int _height = ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow)).height;
			int m = cell.fSpanRow;
			while (--m > 0)
				_height += fCellSpacing + ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow + m)).height;
			cell.height = _height;
		}
	}

	/**
	 * Tries to lay rows out at their max heights and reports whether they fit the specified table
	 * height; with auto height it sets every row to its max height and returns true. Max heights
	 * come from cells, rows, spanning cells and percentages, and when they fit, spare height is
	 * shared by distributeExtraHeight and copied back to the cells.
	 */
	private boolean calculateHeightMax() {

		boolean isHeightFixed = true; // true when the rows fit into the specified height

		// 1st pass: same as width
		int numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
			if (cell != null) {
				TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(cell.fIndexRow);

				int specHeight;
				// The cell's limit is its own specified height or its row's, whichever is larger;
				// a negative value means neither was given.
				if (row != null)
					specHeight = Math.max(cell.fSpecifiedHeight, row.fSpecifiedHeight);
				else
					specHeight = cell.fSpecifiedHeight;

				if (fIECompatible) {
					// In IE mode the cell's top and bottom spacing is added to the specified
					// height before comparing with the measured height: 50 specified with 3 and 3
					// gives 56.
					specHeight += cell.fTopSpacing + cell.fBottomSpacing;
				}
				cell.fMaxHeight = Math.max(specHeight, cell.height); // height is a fake value!
			}
		}

		// 2nd pass: desired height is distributed to all row
		float accMaxHeight = 0;
		numElement = fRow.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
			TableMatrixMediator.IntVector vector = row.fCells;
			// A row with no height or percentage of its own, and no cell that has one, is raised
			// to fDefaultCellHeight below.
			boolean haveNormalHeightCell = ((row.fSpecifiedHeight < 0) && (row.fPercentageHeight < 0)) ? false : true;
			int val = (row.fSpecifiedHeight < 0) ? 0 : row.fSpecifiedHeight;
			for (int j = 0; j < vector.size(); j++) {
				int k = vector.get(j);
				if (k >= 0) {
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
					if ((cell != null) && ((cell.fSpecifiedHeight >= 0) || (cell.fPercentageHeight >= 0)))
						haveNormalHeightCell = true;
					if ((cell != null) && (cell.fSpanRow == 1)) {
						int cellHeight = cell.fMaxHeight;
						if (val < cellHeight)
							val = cellHeight;

						if (fPercentageSpecified) {
							// With percentages active, a row takes the largest percentage among
							// its single-row cells.
							row.fPercentageHeight = Math.max(cell.fPercentageHeight, row.fPercentageHeight);
						}
					}
				}
			}
			// distributeExtraHeight later weighs rows by this value, so the edit-mode default does
			// not change a row's share of spare height.
			row.fMinHeight = val; // save minimum height of row before editMode height adjusting.
			if (!haveNormalHeightCell)
				val = Math.max(fDefaultCellHeight, val);
			row.fMaxHeight = val;
			accMaxHeight += val;
		}

		// 3rd pass: checking cell contents which are going over distributed-row
		numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);

			if (cell.fSpanRow > 1) {
				float totalHeight = 0;
				float notPercentageHeight = 0;
				int totalPercentageHeight = 0;
				// evaluate total height of spanned rows.
				int n = cell.fIndexRow;
				int m = n + cell.fSpanRow - 1;
				while (n <= m) {
					TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(n++);
					// For a spanning cell the spanned rows' max heights are summed; with
					// percentages active, percentage rows add their percentage and the others add
					// to notPercentageHeight.
					totalHeight += row.fMaxHeight;
					if (fPercentageSpecified) {
						if (row.fPercentageHeight > 0) {
							totalPercentageHeight += row.fPercentageHeight;
						} else {
							notPercentageHeight += row.fMaxHeight;
						}
					}
				}

				// adapt fPercentageHeight of unspecified
				if (fPercentageSpecified && totalPercentageHeight < cell.fPercentageHeight) {
					// If the spanned rows' percentages add up to less than the cell's, the missing
					// percentage is spread over spanned rows whose percentage is not zero, by
					// their share of non-percentage height, or evenly.
					int available = cell.fPercentageHeight - totalPercentageHeight;
					// distribute percentage to row which has unspecified percentage
					n = cell.fIndexRow;
					m = n + cell.fSpanRow - 1;
					while (n <= m) {
						TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(n++);
						if (row.fPercentageHeight != 0) {
							int newVal = (notPercentageHeight > 0) ? (int) (available * row.fMaxHeight / notPercentageHeight) : available / cell.fSpanRow;
							row.fPercentageHeight = newVal;
						}
					}
				}

				// compensate total cell height
				float diff = cell.fMaxHeight - (totalHeight + fCellSpacing * (cell.fSpanRow - 1));
				// Shortfall is spread by row height, then leftovers one pixel share at a time: a
				// 250 cell over rows 100 and 50 with spacing 2 is 98 short, shares 65 and 32 leave
				// 1, and the first row takes it, ending at 166 and 82.
				if (diff > 0) {
					int allocated = 0;
					n = cell.fIndexRow;
					m = n + cell.fSpanRow - 1;
					while (n <= m) {
						TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(n++);
						int amount = (totalHeight > 0) ? (int) (diff * row.fMaxHeight / totalHeight) : (int) (diff / cell.fSpanRow);
						row.fMaxHeight += amount;
						allocated += amount;
					}
					n = cell.fIndexRow + cell.fSpanRow;
					int amount = Math.max(1, (int) ((diff - allocated) / cell.fSpanRow));
					for (int k = cell.fIndexRow; k < n; k++) {
						if (diff - allocated < amount) {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(k);
							row.fMaxHeight = (int) (row.fMaxHeight + (diff - allocated));
							break;
						} else {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(k);
							row.fMaxHeight += amount;
							allocated += amount;
						}
					}
					// accMaxHeight grows by the whole shortfall so the fit check below sees the
					// enlarged rows.
					accMaxHeight += diff;
				}
			}
		}
		if (fPercentageSpecified) {
			// Counting starts at the number of rows and each percentage row adds its percentage
			// less one, so every row without a percentage reserves 1%: rows of 30%, 50% and one
			// unspecified give 3 + 29 + 49 = 81.
			int accPercentageHeight = fRow.size();
			float totalPixels = 0;
			float afterPixels = 0;
			int afterPercentages = 0;
			for (int i = 0; i < fRow.size(); i++) {
				TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
				if (row.fPercentageHeight > 0) {
					accPercentageHeight += (row.fPercentageHeight - 1);
					// Once the running total passes 100 the current row is trimmed to fit; trimmed
					// to 1, it drops its percentage and counts as a pixel row.
					if (accPercentageHeight > 100) {
						row.fPercentageHeight -= (accPercentageHeight - 100);
						accPercentageHeight = 100;
						if (row.fPercentageHeight == 1) {
							row.fPercentageHeight = 0;
							afterPixels += row.fMaxHeight;
							afterPercentages++;
							continue;
						}
					}
					// totalPixels is the table height at which this row's percentage still holds
					// its height: 60 pixels at 25% need 240.
					totalPixels = Math.max(totalPixels, row.fMaxHeight * 100 / row.fPercentageHeight);
				} else {
					afterPixels += row.fMaxHeight;
					afterPercentages++;
				}
			}
			if (totalPixels > 0) { // ex) percentage exists
				// rest is the percentage left for rows without one, at least 1; their pixel
				// heights need a table of 100 times afterPixels over rest, e.g. 40 pixels in a 20%
				// rest need 200.
				int rest = Math.max(1, 100 - accPercentageHeight);

				// removing/dividing of large pixel for over percentaged rows
				if (afterPixels > 0) {
					totalPixels = Math.max(totalPixels, 100 * afterPixels / rest);
				}

				accMaxHeight = 0.0f;
				for (int i = 0; i < fRow.size(); i++) {
					TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
					if (row.fPercentageHeight < 0) {
						// Rows without a percentage get a share of rest by height, or an equal
						// share, and every row is then raised to its percentage of totalPixels.
						row.fPercentageHeight = afterPixels > 0 ? (int) (rest * row.fMaxHeight / afterPixels) : rest / afterPercentages;
					}
					row.fMaxHeight = (int) Math.max(row.fMaxHeight, totalPixels * row.fPercentageHeight / 100);
					accMaxHeight += row.fMaxHeight;
				}
			} else { // no percentage
				// No row produced a pixel total, so the later passes ignore percentages.
				fPercentageSpecified = false;
			}
		}

		// 4th pass: checking total height of cells which are going over table-specified-height,
		// and if it fits then adjusting heights of all cells
		if (fSpecifiedHeight < 0) {
			numElement = fRow.size();
			for (int i = 0; i < numElement; i++) {
				TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
				row.height = row.fMaxHeight; // move here for adaption of row.height when tableHeight is auto
			}
		} else {
			isHeightFixed = true;

			// The max heights plus n + 1 gaps are compared with the specified height less top and
			// bottom spacing.
			accMaxHeight += fCellSpacing * (fRow.size() + 1); // number of cell-spacing is an added number by 1 than number of children.
			float availableHeight = fSpecifiedHeight - (fSpacingTop + fSpacingBottom);
			if (accMaxHeight > availableHeight) {
				isHeightFixed = false;

				// the heights without cell spacing may still fit into the specified height
				if (fIECompatible && (fSpecifiedHeight >= 0)) {
					// In IE mode a second check takes each cell's own top and bottom spacing off
					// its row, only at the first and last spanned row for spanning cells, and
					// counts n - 1 gaps; if that fits, the rows are still treated as fitting.
					int accHeight = 0;
					for (int i = 0; i < fRow.size(); i++) {
						TableMatrixMediator.Row row = null;
						try {
							row = (TableMatrixMediator.Row) fRow.get(i);
						} catch (ClassCastException e) {
							row = null;
						}
						if (row == null)
							continue;

						int specifiedHeight = 0;
						TableMatrixMediator.IntVector rows = row.fCells;
						if (rows != null) {
							for (int j = 0; j < rows.size(); j++) {
								int k = rows.get(j);
								if (k < 0)
									continue;
								TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
								if (cell == null)
									continue;

								int size = row.fMaxHeight;

								if (cell.fSpanRow > 1) { // if cell spanned over rows
									if (cell.fIndexRow == i)
										size = Math.max(0, size - cell.fTopSpacing);
									if (cell.fIndexRow + cell.fSpanRow == i + 1)
										size = Math.max(0, size - cell.fBottomSpacing);
								} else
									size = Math.max(0, size - (cell.fTopSpacing + cell.fBottomSpacing));
								specifiedHeight = Math.max(specifiedHeight, size);
							}
						}
						accHeight += (specifiedHeight > 0 ? specifiedHeight : row.fMaxHeight);
					}
					int nAccSpec = accHeight + fCellSpacing * Math.max(0, (fRow.size() - 1));
					if (nAccSpec <= availableHeight) {
						isHeightFixed = true;
					}
				}
			}

			if (isHeightFixed) {

				// Surplus over the max heights, or zero, goes to distributeExtraHeight, which
				// rebuilds row.height from fMaxHeight.
				float remainHeight = fSpecifiedHeight < 0 ? 0 : Math.max(0, availableHeight - accMaxHeight);
				distributeExtraHeight(remainHeight);
			}
		}

		// 5th pass
		if (isHeightFixed) {
			// When rows fit, cell heights are copied from rows and spanning cells are summed with
			// inner gaps; when they do not, the heights are left for calculateHeightMin.
			numElement = fRow.size();
			for (int i = 0; i < numElement; i++) {
				TableMatrixMediator.Row row = ((TableMatrixMediator.Row) fRow.get(i));
				TableMatrixMediator.IntVector vector = row.fCells;

				int val = row.height;
				for (int j = 0; j < vector.size(); j++) {
					int k = vector.get(j);
					if (k < 0)
						continue;
					((TableMatrixMediator.Cell) fCell.get(k)).height = val;
				}
			}

			numElement = fCell.size();
			for (int i = 0; i < numElement; i++) {
				TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
				if (cell.fSpanRow > 1) {
					float v = ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow)).height;
					int n = cell.fSpanRow;
					while (--n > 0)
						v += fCellSpacing + ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow + n)).height;
					cell.height = (int) v;
				}
			}
		}

		return isHeightFixed;
	}
	/**
	 * Computes minimum and desired row heights, spreads what spanning cells need, and reports
	 * whether the minimum heights plus gaps fit the specified table height. If they do not, or the
	 * height is auto, rows and cells are set to their minimum sizes here; if they do,
	 * calculateHeight shares the space.
	 */
	private boolean calculateHeightMin() {
		boolean isHeightFixed = true; // true when the minimum heights fit into the specified height

		// 1st pass: same as width
		int numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
			// The measured height, or the cell's specified height if larger, becomes the cell's
			// minimum.
			cell.fMinHeight = Math.max(cell.fSpecifiedHeight, cell.height); // cell.height is a fake value!
		}

		// 2nd pass: desired height of cells are distributed to rows
		float accMinHeight = 0;
		numElement = fRow.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
			TableMatrixMediator.IntVector vector = row.fCells;

			boolean haveNormalHeightCell = ((row.fSpecifiedHeight < 0) && (row.fPercentageHeight < 0)) ? false : true;
			// neededHeight is the tallest single-row cell minimum; desiredHeight is the largest
			// specified height of the row or its single-row cells, and fDesiredHeight is kept at
			// least at fMinHeight.
			int neededHeight = 0;
			int desiredHeight = (row.fSpecifiedHeight < 0) ? 0 : row.fSpecifiedHeight;
			for (int j = 0; j < vector.size(); j++) {
				int k = vector.get(j);
				if (k >= 0) {
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);

					if ((cell != null) && ((cell.fSpecifiedHeight >= 0) || (cell.fPercentageHeight >= 0))) {
						haveNormalHeightCell = true;
					}

					if ((cell != null) && (cell.fSpanRow == 1)) {
						int cellHeight = cell.fMinHeight;
						if (neededHeight < cellHeight)
							neededHeight = cellHeight;

						int cellDesiredHeight = cell.fSpecifiedHeight;
						if (desiredHeight < cellDesiredHeight)
							desiredHeight = cellDesiredHeight;
					}
				}
			}
			if (!haveNormalHeightCell)
				neededHeight = Math.max(fDefaultCellHeight, neededHeight);
			row.fMinHeight = neededHeight;
			row.fDesiredHeight = Math.max(neededHeight, desiredHeight);
			accMinHeight += neededHeight;
		}

		// 3rd pass: compensating for over rows and accumulating desired height
		numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);

			if (cell.fSpanRow > 1) {
				float totalMinHeight = 0;
				float totalDesiredHeight = 0;
				// evaluate total height of spanned rows.
				int n = cell.fIndexRow;
				int m = n + cell.fSpanRow - 1;
				while (n <= m) {
					TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(n++);
					totalMinHeight += row.fMinHeight;
					totalDesiredHeight += row.fDesiredHeight;
				}

				// A spanning cell first uses the room between its rows' min and desired heights.
				// Example: cell min 120 over rows min 40 and 40, desired 60 and 50, spacing 0: the
				// shortfall 40 exceeds the room 30, so the rows go to 60 and 50 and 10 remains.
				float totalPlus = totalDesiredHeight - totalMinHeight;
				float diff = cell.fMinHeight - (totalMinHeight + fCellSpacing * (cell.fSpanRow - 1));
				if (diff > 0 && totalPlus > 0) {
					if (diff > totalPlus) { // too small for neededHeight
						n = cell.fIndexRow;
						m = n + cell.fSpanRow - 1;
						while (n <= m) {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(n++);
							row.fMinHeight = row.fDesiredHeight;
						}
						diff -= totalPlus;
						totalMinHeight += totalPlus;
						accMinHeight += totalPlus;
					} else { // less than totalPlus
						// distribute difference above minmum to each row
						n = cell.fIndexRow;
						m = n + cell.fSpanRow - 1;
						while (n <= m) {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(n++);
							// When the room covers the shortfall, each row gets its room times the
							// shortfall over the total room, rounded down: shortfall 15 over rooms
							// 20 and 10 gives 10 and 5.
							int added = (int) ((row.fDesiredHeight - row.fMinHeight) * diff / totalPlus);
							if (added > 0) {
								row.fMinHeight += added;
								accMinHeight += added;
							}
						}
						diff = 0;
					}
				}

				// Continuing the example, the last 10 pixels go by min height, 5 to the 60 row and
				// 4 to the 50 row, and the 1 left over goes to the first, giving 66 and 54, which
				// add up to 120.
				if (diff > 0) {
					// distribute diff into rows according to totalMinHeight
					int allocated = 0;
					n = cell.fIndexRow;
					m = n + cell.fSpanRow - 1;
					while (n <= m) {
						TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(n++);
						int amount = (totalMinHeight > 0) ? (int) (diff * row.fMinHeight / totalMinHeight) : (int) (diff / cell.fSpanRow);
						row.fMinHeight += amount;
						allocated += amount;
					}
					n = cell.fIndexRow + cell.fSpanRow;
					int amount = Math.max(1, (int) ((diff - allocated) / cell.fSpanRow));
					for (int k = cell.fIndexRow; k < n; k++) {
						if (diff - allocated < amount) {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(k);
							row.fMinHeight = (int) (row.fMinHeight + (diff - allocated));
							break;
						} else {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(k);
							row.fMinHeight += amount;
							allocated += amount;
						}
					}

					// record difference over minimum height
					accMinHeight += diff;
				}

				// accumulate desired height
				diff = Math.max(cell.fMinHeight, cell.fSpecifiedHeight) - (totalDesiredHeight + fCellSpacing * (cell.fSpanRow - 1));
				// Desired heights of the spanned rows are raised the same way, so the larger of
				// the cell's min and specified height fits at desired size as well.
				if (diff > 0) {
					// distribute diff into rows according to totalDesiredHeight
					int allocated = 0;
					n = cell.fIndexRow;
					m = n + cell.fSpanRow - 1;
					while (n <= m) {
						TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(n++);
						int amount = (totalMinHeight > 0) ? (int) (diff * row.fDesiredHeight / totalDesiredHeight) : (int) (diff / cell.fSpanRow);
						row.fDesiredHeight += amount;
						allocated += amount;
					}
					n = cell.fIndexRow + cell.fSpanRow;
					int amount = Math.max(1, (int) ((diff - allocated) / cell.fSpanRow));
					for (int k = cell.fIndexRow; k < n; k++) {
						if (diff - allocated < amount) {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(k);
							row.fDesiredHeight = (int) (row.fDesiredHeight + (diff - allocated));
							break;
						} else {
							TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(k);
							row.fDesiredHeight += amount;
							allocated += amount;
						}
					}

					// record desired height
					totalDesiredHeight += diff;
				}
			}
		}

		// 4th pass: checking total height of cells which are going over table-specified-height,
		// and if so then adjusting heights of all cells to the minimum
		if (fSpecifiedHeight < 0) {
			// Auto table height counts as not fitting, so the minimum sizes are applied below.
			isHeightFixed = false;
		} else {
			// The minimum heights plus n + 1 gaps must fit the specified height less top and
			// bottom spacing.
			accMinHeight += fCellSpacing * (fRow.size() + 1); // number of cell-spacing is an added number by 1 than number of children.
			float availableHeight = fSpecifiedHeight - (fSpacingTop + fSpacingBottom);
			if (accMinHeight > availableHeight)
				isHeightFixed = false;
		}

		// Not fitting: each listed cell gets its row's minimum height, spanning cells the sum of
		// their rows and inner gaps, and row.height the row minimum.
		if (!isHeightFixed) {
			for (int i = 0; i < fRow.size(); i++) {
				TableMatrixMediator.IntVector vector = ((TableMatrixMediator.Row) fRow.get(i)).fCells;
				int val = ((TableMatrixMediator.Row) fRow.get(i)).fMinHeight;
				for (int j = 0; j < vector.size(); j++) {
					int k = vector.get(j);
					if (k < 0)
						continue;
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
					cell.height = ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow)).fMinHeight;
					cell.height = val;
				}
			}

			numElement = fCell.size();
			for (int i = 0; i < numElement; i++) {
				TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
				if (cell.fSpanRow > 1) {
					float v = ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow)).fMinHeight;
					int n = cell.fSpanRow;
					while (--n > 0)
						v += fCellSpacing + ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow + n)).fMinHeight;
					cell.height = (int) v;
				}
			}

			for (int i = 0; i < fRow.size(); i++) {
				((TableMatrixMediator.Row) fRow.get(i)).height = ((TableMatrixMediator.Row) fRow.get(i)).fMinHeight;
			}
		}
		return isHeightFixed;
	}
	/**
	 * Runs the sizing passes in order. Widths: calculateWidthMax first; if max widths do not fit,
	 * calculateWidthMin, and if minimum widths fit, calculateWidth shares the space. The two flags
	 * tell getFakeHeight which case applied: true and false for max widths, false and false for
	 * shared widths, false and true for minimum widths. Heights follow the same pattern in IE
	 * mode, or use calculateHeightHPB otherwise, then positions are set from the block box's top
	 * left.
	 */
	private void calculateMatrix() {

		fInCalcMatrix = true; // noop when addToTable() or endline() called.
		preCalculateMatrix();

		// set fPercentageSpecified to be false if there are 100 or more columns
		if (fPercentageSpecified && fCol.size() >= 100) {
			fPercentageSpecified = false;
		}

		boolean isWidthFixed = true; // indicates the maximum widths fit into the table
		boolean isMinWidth = false; // indicates calculateWidthMin is executed

		if (!calculateWidthMax()) {
			isWidthFixed = false;
			isMinWidth = true;
			if (calculateWidthMin()) {
				isMinWidth = false;
				calculateWidth();
			}
		}

		// get fake height of cells
		int numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
			// Cell heights are measured at the widths just computed, so the height passes depend
			// on the width passes running first.
			if (cell != null && cell.fFigure != null)
				cell.height = cell.fFigure.getFakeHeight(cell.width, isWidthFixed, isMinWidth);
		}

		// get fake height of caption
		if (fCaption != null) {
			// The caption is measured at its width from the width passes and kept at least at its
			// specified height.
			fCaption.height = fCaption.fFigure == null ? 0 : fCaption.fFigure.getFakeHeight(fCaption.width, isWidthFixed, isMinWidth);
			fCaption.height = Math.max(fCaption.fSpecifiedHeight, fCaption.height);
		}

		if (fIECompatible) {
			// In IE mode percentage rows are ignored unless the table has a specified height.
			if (fSpecifiedHeight < 0) {
				fPercentageSpecified = false;
			}
			// calculateHeightMax returns true for auto height, so the min pass and calculateHeight
			// run only when a specified height is too small for the max heights.
			if (!calculateHeightMax() && calculateHeightMin()) {
				calculateHeight();
			}
		} else {
			calculateHeightHPB();
		}

		/* location of cells */
		calculateCellLocation(blockBox.getTopLeft(), isWidthFixed, isMinWidth);

		fInCalcMatrix = false;
	}
	/**
	 * @param colIndex
	 * @return the column at colIndex, or null
	 */
	private TableMatrixMediator.Col getTargetCol(int colIndex) {
		// Bounds-checked lookup used by calculateIcons for icon x positions; an index out of range
		// or a non-Col entry gives null.
		TableMatrixMediator.Col col = null;
		if ((fCol != null) && (0 <= colIndex) && (colIndex < fCol.size())) {
			try {
				col = (TableMatrixMediator.Col) fCol.get(colIndex);
			} catch (ClassCastException e) {
				col = null;
			}
		}
		return col;
	}

	/**
	 * @param parent
	 */
	private ICssFigure getTableModelLastCell(IFigure parent) {
		// Walks children from the end and stops at the first ICssFigure: one whose display type is
		// not 5 is searched recursively for its own last such child, while one with display type 5
		// or no style is returned. If the recursion finds nothing, null is returned without trying
		// earlier siblings.
		if (parent != null) {
			java.util.List children = parent.getChildren(); 
			for (int i = children.size() - 1; i >= 0; i--) {
				Object obj = children.get(i);
				if (obj instanceof ICssFigure) {
					Style style = ((ICssFigure)obj).getStyle();
					if (style != null && style.getDisplayType() != 5) {
						return getTableModelLastCell((ICssFigure)obj);
					}
					return (ICssFigure)obj;
				}
			}
		}
		return null;
	}
	/**
	 * @param parent
	 */
	private ICssFigure getTableModelFirstCell(IFigure parent) {
		// Mirror of getTableModelLastCell, scanning from the first child forward.
		if (parent != null) {
			java.util.List children = parent.getChildren(); 
			for (int i = 0; i < children.size(); i++) {
				Object obj = children.get(i);
				if (obj instanceof ICssFigure) {
					Style style = ((ICssFigure)obj).getStyle();
					if (style != null && style.getDisplayType() != 5) {
						return getTableModelFirstCell((ICssFigure)obj);
					}
					return (ICssFigure)obj;
				}
			}
		}
		return null;
	}

	/**
	 * Places icon boxes of custom table-model elements and makes room for them. Each element's
	 * first icon, and for position 6 a second, is filed by where it belongs: above a row, inside a
	 * row, inside, left or right of a cell, or free. Free icons sit in a row at the table origin;
	 * rows, in row-group order, are pushed down by icons above and within them, and columns are
	 * pushed right by icons beside their cells, changing positions set by calculateCellLocation.
	 */
	private void calculateIcons(Point location) {
		if ((fCustom == null) || (fMatrix == null)) return;
		int numCustom = fCustom.size();
		if (numCustom == 0) return;

		int numRow = (fRow == null) ? 0 : fRow.size();
		int numCol = (fCol == null) ? 0 : fCol.size();
		int numCell = (fCell == null) ? 0 : fCell.size();

		java.util.List freeList = null;
		// topListMap has one extra slot for icons after the last row; leftListMap, rightListMap
		// and allListMap are keyed by cell index, insideListMap by row.
		java.util.List[] topListMap = new java.util.List[numRow + 1];
		java.util.List[] leftListMap = new java.util.List[numCell];
		java.util.List[] rightListMap = new java.util.List[numCell];
		java.util.List[] insideListMap = new java.util.List[numRow];
		java.util.List[] allListMap = new java.util.List[numCell];
		// colIconWidth records the widest icon anchored to each column, used later to widen that
		// column's right side.
		int[] colIconWidth = new int[numCol];

		// Clear colIconWidth
		for (int j = 0; j < numCol; j++) {
			colIconWidth[j] = 0;
		}

		for (int i = 0; i < numCustom; i++) {
			TableMatrixMediator.GenericElement elem = null;
			try {
				elem = (TableMatrixMediator.GenericElement) fCustom.get(i);
			} catch (ClassCastException e) {
				elem = null;
			}
			if (elem == null)
				continue;
			ITableModelIconLayout modelIcon = null;
			try {
				// Only elements whose figure's layout manager is an ITableModelIconLayout with at
				// least one icon take part; the others keep the width, height and fValid reset by
				// layout.
				modelIcon = (ITableModelIconLayout) ((IFigure) elem.fFigure).getLayoutManager();
			} catch (NullPointerException e) {
				modelIcon = null;
			} catch (ClassCastException e) {
				modelIcon = null;
			}
			if (modelIcon == null)
				continue;
			BlockInfo[] icons = modelIcon.getIcons(elem.fFigure);
			if ((icons == null) || (icons.length == 0) || (icons[0] == null))
				continue;
			// The element takes the size of its first icon.
			elem.width = icons[0].width;
			elem.height = icons[0].height;
			// Positions 0, 4 and 6 are handled below; any other value leaves the icon where it is
			// and fValid false.
			int position = modelIcon.getIconPosition(elem.fFigure);
			switch (position) {
				case 0 :
					// Position 0 tries, in order: inside via the element's first figure child,
					// after the previous sibling, before the next sibling, and finally the free
					// list.
					boolean positioned = false;
					if (elem.fChildren != null) {
						ICssFigure visible = null;
						for (int j = 0, size = elem.fChildren.size(); j < size; j++) {
							Object obj = elem.fChildren.get(j);
							if (obj instanceof ICssFigure) {
								visible = (ICssFigure) obj;
								break;
							}
						}
						if (visible != null) {
							Style style = visible.getStyle();
							if (style != null) {
								int colidx;
								// A first child of display type 5 puts the icon into the cell at
								// the element's row and column; any other child puts it inside the
								// element's row, aligned with column 0.
								if (style.getDisplayType() == 5) {
									int cellIndex = fMatrix.getCellIndex(elem.fIndexRow, elem.fIndexCol);
									if (0 <= cellIndex && cellIndex < numCell) {
										if (allListMap[cellIndex] == null)
											allListMap[cellIndex] = new java.util.ArrayList();
										allListMap[cellIndex].add(icons[0]);
										positioned = true;
										elem.fValid = true;
									}
									colidx = elem.fIndexCol;
								} else {
									if (elem.fIndexRow < numRow) {
										if (insideListMap[elem.fIndexRow] == null)
											insideListMap[elem.fIndexRow] = new java.util.ArrayList();
										insideListMap[elem.fIndexRow].add(icons[0]);
										positioned = true;
										elem.fValid = true;
									}
									colidx = 0;
								}
								// The icon's x comes from its column, and the column remembers the
								// widest icon anchored to it.
								if (0 <= colidx && colidx < numCol) {
									TableMatrixMediator.Col col = getTargetCol(colidx);
									if (col != null) {
										icons[0].x = col.x;
										if (icons[0].width > colIconWidth[colidx]) {
											colIconWidth[colidx] = elem.width;
										}
									}
								}
							}
						}
					}
					// A previous sibling of display type 5 puts the icon right of the cell one
					// column to the left; any other previous sibling puts it above the element's
					// row, where numRow itself means after the last row.
					if (!positioned && (elem.fPrev != null)) {
						Style style = ((IFlowFigure) elem.fPrev).getStyle();
						if (style != null) {
							if (style.getDisplayType() == 5) {
								int cellIndex = fMatrix.getCellIndex(elem.fIndexRow, elem.fIndexCol - 1);
								if (0 <= cellIndex && cellIndex < numCell) {
									if (rightListMap[cellIndex] == null)
										rightListMap[cellIndex] = new java.util.ArrayList();
									rightListMap[cellIndex].add(icons[0]);
									positioned = true;
									elem.fValid = true;
								}
							} else if ((0 <= elem.fIndexRow) && (elem.fIndexRow <= numRow)) {
								if (topListMap[elem.fIndexRow] == null)
									topListMap[elem.fIndexRow] = new java.util.ArrayList();
								topListMap[elem.fIndexRow].add(icons[0]);
								positioned = true;
								elem.fValid = true;
								TableMatrixMediator.Col col = getTargetCol(0);
								if (col != null) {
									icons[0].x = col.x;
								}
							}
						}
					}
					// A next sibling of display type 5 puts the icon left of the cell at the
					// element's position; any other next sibling puts it above the first row.
					if (!positioned && (elem.fNext != null)) {
						Style style = ((IFlowFigure) elem.fNext).getStyle();
						if (style != null) {
							if (style.getDisplayType() == 5) {
								int cellIndex = fMatrix.getCellIndex(elem.fIndexRow, elem.fIndexCol);
								if (0 <= cellIndex && cellIndex < numCell) {
									if (leftListMap[cellIndex] == null)
										leftListMap[cellIndex] = new java.util.ArrayList();
									leftListMap[cellIndex].add(icons[0]);
									positioned = true;
									elem.fValid = true;
									TableMatrixMediator.Col col = getTargetCol(0);
									if (col != null) {
										icons[0].x = col.x;
									}
								}
							} else {
								if (topListMap[0] == null)
									topListMap[0] = new java.util.ArrayList();
								topListMap[0].add(icons[0]);
								positioned = true;
								elem.fValid = true;
								TableMatrixMediator.Col col = getTargetCol(0);
								if (col != null) {
									icons[0].x = col.x;
								}
							}
						}
					}
					// Icons with no anchor go to the free list at the table origin and are still
					// marked valid.
					if (!positioned) {
						if (freeList == null)
							freeList = new java.util.ArrayList();
						freeList.add(icons[0]);
						elem.fValid = true;
					}
					break;
				// Position 4 uses the previous sibling, else the next sibling, with the same rules
				// as position 0; with neither, it goes above the row after the element's row,
				// provided the parent's style has a display type other than 6 and the row index is
				// in range.
				case 4 :
					if (elem.fPrev != null) {
						Style style = ((IFlowFigure) elem.fPrev).getStyle();
						if (style != null) {
							if (style.getDisplayType() == 5) {
								int cellIndex = fMatrix.getCellIndex(elem.fIndexRow, elem.fIndexCol - 1);
								if (0 <= cellIndex && cellIndex < numCell) {
									if (rightListMap[cellIndex] == null)
										rightListMap[cellIndex] = new java.util.ArrayList();
									rightListMap[cellIndex].add(icons[0]);
									elem.fValid = true;
								}
							} else if ((0 <= elem.fIndexRow) && (elem.fIndexRow <= numRow)) {
								if (topListMap[elem.fIndexRow] == null)
									topListMap[elem.fIndexRow] = new java.util.ArrayList();
								topListMap[elem.fIndexRow].add(icons[0]);
								elem.fValid = true;
								TableMatrixMediator.Col col = getTargetCol(0);
								if (col != null) {
									icons[0].x = col.x;
								}
							}
						}
					} else if (elem.fNext != null) {
						Style style = ((IFlowFigure) elem.fNext).getStyle();
						if (style != null) {
							if (style.getDisplayType() == 5) {
								int cellIndex = fMatrix.getCellIndex(elem.fIndexRow, elem.fIndexCol);
								if (0 <= cellIndex && cellIndex < numCell) {
									if (leftListMap[cellIndex] == null)
										leftListMap[cellIndex] = new java.util.ArrayList();
									leftListMap[cellIndex].add(icons[0]);
									elem.fValid = true;
									TableMatrixMediator.Col col = getTargetCol(0);
									if (col != null) {
										icons[0].x = col.x;
									}
								}
							} else {
								if (topListMap[0] == null)
									topListMap[0] = new java.util.ArrayList();
								topListMap[0].add(icons[0]);
								elem.fValid = true;
								TableMatrixMediator.Col col = getTargetCol(0);
								if (col != null) {
									icons[0].x = col.x;
								}
							}
						}
					} else {
						Style style = null;
						try {
							style = ((ICssFigure) ((IFigure) elem.fFigure).getParent()).getStyle();
						} catch (NullPointerException e) {
							style = null;
						} catch (ClassCastException e) {
							style = null;
						}
						// table-model case
						if ((style != null) && (style.getDisplayType() != 6)) {
							if (0 <= elem.fIndexRow && elem.fIndexRow < numRow) {
								if (topListMap[elem.fIndexRow + 1] == null)
									topListMap[elem.fIndexRow + 1] = new java.util.ArrayList();
								topListMap[elem.fIndexRow + 1].add(icons[0]);
								elem.fValid = true;
								TableMatrixMediator.Col col = getTargetCol(0);
								if (col != null) {
									icons[0].x = col.x;
								}
							}
						}
					}
					break;
				case 6 :
					// Position 6 puts a start icon left of the first cell inside the element and,
					// when exactly two icons exist, an end icon right of the last cell; only
					// placing the start icon sets fValid.
					boolean positionedStart = false;
					boolean positionedEnd = false;
					// start
					ICssFigure firstElem = getTableModelFirstCell(elem.fFigure);
					if (firstElem != null) {
						TableMatrixMediator.Cell firstCell = fMatrix.getCellFor(firstElem);
						if (firstCell != null) {
							int cellIndex = fMatrix.getCellIndex(firstCell.fIndexRow, firstCell.fIndexCol);
							if (0 <= cellIndex && cellIndex < numCell) {
								if (leftListMap[cellIndex] == null)
									leftListMap[cellIndex] = new java.util.ArrayList();
								leftListMap[cellIndex].add(icons[0]);
								positionedStart = true;
								elem.fValid = true;
							}
							int colidx = elem.fIndexCol;
							if (0 <= colidx && colidx < numCol) {
								TableMatrixMediator.Col col = getTargetCol(colidx);
								if (col != null) {
									icons[0].x = col.x;
									if (elem.width > colIconWidth[elem.fIndexCol]) {
										colIconWidth[elem.fIndexCol] = elem.width;
									}
								}
							}
						}
					}
					// end
					if ((icons.length == 2) && (icons[1] != null)) {
						ICssFigure lastElem = getTableModelLastCell(elem.fFigure);
						if (lastElem != null) {
							TableMatrixMediator.Cell lastCell = fMatrix.getCellFor(lastElem);
							if (lastCell != null) {
								int cellIndex = fMatrix.getCellIndex(lastCell.fIndexRow, lastCell.fIndexCol);
								if (0 <= cellIndex && cellIndex < numCell) {
									if (rightListMap[cellIndex] == null)
										rightListMap[cellIndex] = new java.util.ArrayList();
									rightListMap[cellIndex].add(icons[1]);
									positionedEnd = true;
								}
							}
						}
					}
					// Whatever is still unplaced falls back to the previous sibling, then the next
					// sibling, and in each case both icons go into the same list.
					if (!(positionedStart && positionedEnd)) {
						if (elem.fPrev != null) {
							Style style = ((IFlowFigure) elem.fPrev).getStyle();
							if (style != null) {
								if (style.getDisplayType() == 5) {
									int cellIndex = fMatrix.getCellIndex(elem.fIndexRow, elem.fIndexCol - 1);
									if (0 <= cellIndex && cellIndex < numCell) {
										TableMatrixMediator.Col col = getTargetCol(0);
										if (rightListMap[cellIndex] == null)
											rightListMap[cellIndex] = new java.util.ArrayList();
										if (!positionedStart) {
											rightListMap[cellIndex].add(icons[0]);
											positionedStart = true;
											elem.fValid = true;
											if (col != null) {
												icons[0].x = col.x;
											}
										}
										if (!positionedEnd) {
											rightListMap[cellIndex].add(icons[1]);
											positionedEnd = true;
											if (col != null) {
												icons[1].x = col.x;
											}
										}
									}
								} else if ((0 <= elem.fIndexRow) && (elem.fIndexRow <= numRow)) {
									TableMatrixMediator.Col col = getTargetCol(0);
									if (topListMap[elem.fIndexRow] == null)
										topListMap[elem.fIndexRow] = new java.util.ArrayList();
									if (!positionedStart) {
										topListMap[elem.fIndexRow].add(icons[0]);
										positionedStart = true;
										elem.fValid = true;
										if (col != null) {
											icons[0].x = col.x;
										}
									}
									if (!positionedEnd) {
										topListMap[elem.fIndexRow].add(icons[1]);
										positionedEnd = true;
										if (col != null) {
											icons[1].x = col.x;
										}
									}
								}
							}
						}
						if (!(positionedStart && positionedEnd)) {
							if (elem.fNext != null) {
								Style style = ((IFlowFigure) elem.fNext).getStyle();
								if (style != null) {
									if (style.getDisplayType() == 5) {
										int cellIndex = fMatrix.getCellIndex(elem.fIndexRow, elem.fIndexCol);
										if (0 <= cellIndex && cellIndex < numCell) {
											TableMatrixMediator.Col col = getTargetCol(0);
											if (leftListMap[cellIndex] == null)
												leftListMap[cellIndex] = new java.util.ArrayList();
											if (!positionedStart) {
												leftListMap[cellIndex].add(icons[0]);
												positionedStart = true;
												elem.fValid = true;
												if (col != null) {
													icons[0].x = col.x;
												}
											}
											if (!positionedEnd) {
												leftListMap[cellIndex].add(icons[1]);
												positionedEnd = true;
												if (col != null) {
													icons[1].x = col.x;
												}
											}
										}
									} else {
										TableMatrixMediator.Col col = getTargetCol(0);
										if (topListMap[0] == null)
											topListMap[0] = new java.util.ArrayList();
										if (!positionedStart) {
											topListMap[0].add(icons[0]);
											positionedStart = true;
											elem.fValid = true;
											if (col != null) {
												icons[0].x = col.x;
											}
										}
										if (!positionedEnd) {
											topListMap[0].add(icons[1]);
											positionedEnd = true;
											if (col != null) {
												icons[1].x = col.x;
											}
										}
									}
								}
							}
						}
					}
					// Icons still unplaced go to the free list.
					if (!positionedStart) {
						if (freeList == null)
							freeList = new java.util.ArrayList();
						freeList.add(icons[0]);
						elem.fValid = true;
					}
					if (!positionedEnd) {
						if (freeList == null)
							freeList = new java.util.ArrayList();
						freeList.add(icons[1]);
					}
					break;
				default :
					break;
			}
		}
		// Free icons are laid side by side from the table origin, so icons 16 and 20 wide from x
		// 10 land at 10 and 26; maxTop becomes the tallest of them, and every positioned row below
		// moves down by it.
		int maxTop = 0;
		if (freeList != null) {
			int numFree = freeList.size();
			if (numFree > 0) {
				int acc = 0;
				int y = 0;
				if (location != null) {
					acc = location.x;
					y = location.y;
				}
				for (int j = 0; j < numFree; j++) {
					BlockInfo info = null;
					try {
						info = (BlockInfo) freeList.get(j);
					} catch (ClassCastException e) {
						info = null;
					}
					if (info == null)
						continue;
					info.x = acc;
					info.y = y;
					acc += info.width;
					maxTop = Math.max(maxTop, info.height);
				}
			}
		}

		if (fRowGroup != null) {
			int numRowGroup = fRowGroup.size();
			for (int i = 0; i < numRowGroup; i++) {
				TableMatrixMediator.RowGroup rowGroup = null;
				try {
					rowGroup = (TableMatrixMediator.RowGroup) fRowGroup.get(i);
				} catch (ClassCastException e) {
					rowGroup = null;
				}
				if (rowGroup == null)
					continue;
				if (rowGroup.fRows == null)
					continue;
				TableMatrixMediator.IntVector vector = rowGroup.fRows;
				int numRows = vector.size();
				for (int j = 0; j < numRows; j++) {
					int k = vector.get(j);
					if (k < 0 || k >= numRow)
						continue;
					TableMatrixMediator.Row row = null;
					try {
						row = (TableMatrixMediator.Row) fRow.get(k);
					} catch (ClassCastException e) {
						row = null;
					}
					if (row == null)
						continue;
					// Phase 1
					int acc = 0;
					// y for this row's icons is the row's top plus all icon space added above it
					// so far.
					int y = row.y + maxTop;
					int height = 0;

					java.util.List list = topListMap[k];
					if (list != null) {
						int rowListHeight = 0;
						int size = list.size();
						for (int x = 0; x < size; x++) {
							BlockInfo info = null;
							try {
								info = (BlockInfo) list.get(x);
							} catch (ClassCastException e) {
								info = null;
							}
							if (info == null)
								continue;
							// Top icons line up after the first one, which keeps the x given to it
							// earlier: a first icon at 12 and 16 wide puts the next at 28. The
							// line is as tall as its tallest icon.
							info.y = y + height;
							if (x == 0)
								acc = info.x + info.width;
							else {
								info.x = acc;
								acc += info.width;
							}
							rowListHeight = Math.max(rowListHeight, info.height);
						}
						height += rowListHeight;
					}

					java.util.List rowInsideList = insideListMap[k];
					if (rowInsideList != null) {
						int size = rowInsideList.size();
						for (int p = 0; p < size; p++) {
							BlockInfo info = null;
							try {
								info = (BlockInfo) rowInsideList.get(p);
							} catch (ClassCastException e) {
								info = null;
							}
							if (info == null)
								continue;
							// Inside icons stack vertically under the top icons.
							info.y = y + height;
							height += info.height;
						}
					}

					// Phase 2
					TableMatrixMediator.IntVector cellIndices = row.fCells;
					if (cellIndices != null) {
						int rowHeight = 0;
						int rows = cellIndices.size();
						for (int l = 0; l < rows; l++) {
							int m = cellIndices.get(l);
							if (m < 0 || m >= numCell)
								continue;
							java.util.List oneCellList = allListMap[m];
							if (oneCellList == null)
								continue;
							int cellsHeight = 0;
							int size = oneCellList.size();
							for (int n = 0; n < size; n++) {
								BlockInfo info = null;
								try {
									info = (BlockInfo) oneCellList.get(n);
								} catch (ClassCastException e) {
									info = null;
								}
								if (info == null)
									continue;
								// Cell icons stack vertically per cell, and the row reserves the
								// tallest cell stack.
								info.y = y + height + cellsHeight;
								cellsHeight += info.height;
							}
							rowHeight = Math.max(rowHeight, cellsHeight);
						}
						height += rowHeight;
					}

					// Phase 3
					maxTop += height;
					// maxTop accumulates, so each row moves down by all icon space above it, and
					// the cells that start in the row follow it.
					if (maxTop > 0) {
						// add height of markers to y of row and its cells
						row.y += maxTop;
						TableMatrixMediator.IntVector vector1 = row.fCells;
						if (vector1 != null) {
							int numCells = vector1.size();
							for (int l = 0; l < numCells; l++) {
								int n = vector1.get(l);
								if (n < 0 || n >= numCell)
									continue; // defensive
								TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(n);
								if (cell != null && cell.fIndexRow == k) {
									cell.y = row.y;
								}
							}
						}
					}

					// After the last row, icons filed in slot numRow sit at that row's bottom,
					// lined up the same way as top icons.
					if (k == (numRow - 1)) {
						java.util.List list0 = topListMap[k + 1];
						if (list0 == null)
							continue;

						int acc0 = 0;
						int size = list0.size();
						for (int r = 0; r < size; r++) {
							BlockInfo info = null;
							try {
								info = (BlockInfo) list0.get(r);
							} catch (ClassCastException e) {
								info = null;
							}
							if (info == null)
								continue;
							info.y = row.bottom();
							if (r == 0)
								acc0 = info.x + info.width;
							else {
								info.x = acc0;
								acc0 = info.x + info.width;
							}
						}
					}
				}
			}
		}

		// accLeft is the total icon width added beside previous columns, so each column shifts by
		// it plus its own left icons.
		int accLeft = 0;
		for (int i = 0; i < numCol; i++) {
			TableMatrixMediator.Col col = null;
			try {
				col = (TableMatrixMediator.Col) fCol.get(i);
			} catch (ClassCastException e) {
				col = null;
			}
			if (col == null)
				continue;
			// phase 1 : leftList
			TableMatrixMediator.IntVector cellIndices = col.fCells;
			if (cellIndices == null)
				continue;

			int leftWidth = 0;
			int x = col.x + accLeft;
			int rows = cellIndices.size();
			for (int j = 0; j < rows; j++) {
				int k = cellIndices.get(j);
				if (k < 0 || k >= numCell)
					continue;
				TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
				if (cell == null)
					continue;
				if (cell.fIndexCol != i)
					continue;

				java.util.List leftList = leftListMap[k];
				if (leftList == null)
					continue;
				int acc = 0;
				int size = leftList.size();
				for (int l = 0; l < size; l++) {
					BlockInfo info = null;
					try {
						info = (BlockInfo) leftList.get(l);
					} catch (ClassCastException e) {
						info = null;
					}
					if (info == null)
						continue;

					// Left icons of cells starting in this column line up from col.x plus accLeft
					// at the cell's y, and the column reserves the widest such run.
					info.x = x + acc;
					info.y = cell.y;
					acc += info.width;
				}
				leftWidth = Math.max(leftWidth, acc);
			}

			// Phase 2 : shift width of left + column
			if (accLeft + leftWidth > 0) {
				// add widths of markers to x to all cells belong to this column
				col.x += accLeft + leftWidth;
				cellIndices = col.fCells;
				if (cellIndices != null) {
					for (int j = 0; j < rows; j++) {
						int k = cellIndices.get(j);
						if (k < 0 || k >= numCell)
							continue;
						TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
						if (cell == null)
							continue;
						if (cell.fIndexCol != i)
							continue;

						// shift markers
						cell.x = col.x;

						// When the column shifts, icons filed inside its cells move to the new
						// column x.
						java.util.List cellList = allListMap[k];
						if (cellList == null)
							continue;

						int size = cellList.size();
						for (int l = 0; l < size; l++) {
							BlockInfo info = null;
							try {
								info = (BlockInfo) cellList.get(l);
							} catch (ClassCastException e) {
								info = null;
							}
							if (info == null)
								continue;
							info.x = col.x;
						}
					}
				}
			}

			// Phase 3 : rightList
			x += col.width + leftWidth;
			// Right icons start after the column at its old x plus left icons, which equals the
			// shifted right edge: col.x 12, accLeft 0, left icons 16 wide and width 50 put them at
			// 78.
			int rightWidth = 0;
			for (int j = 0; j < rows; j++) {
				int k = cellIndices.get(j);
				if (k < 0 || k >= numCell)
					continue;
				TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
				if (cell == null)
					continue;
				if (cell.fIndexCol != i)
					continue;

				java.util.List rightList = rightListMap[k];
				if (rightList == null)
					continue;
				int acc = 0;
				int size = rightList.size();
				for (int l = 0; l < size; l++) {
					BlockInfo info = null;
					try {
						info = (BlockInfo) rightList.get(l);
					} catch (ClassCastException e) {
						info = null;
					}
					if (info == null)
						continue;

					info.x = x + acc;
					info.y = cell.y;
					acc += info.width;
				}
				rightWidth = Math.max(rightWidth, acc);
			}

			// A column whose widest anchored icon exceeds its width plus right icons reserves the
			// difference: a 70 icon on a 50 column gives rightWidth 20.
			if (colIconWidth[i] > col.width + rightWidth)
				rightWidth = colIconWidth[i] - col.width;
			accLeft += leftWidth + rightWidth;
		}

		allListMap = null;
		topListMap = null;
		leftListMap = null;
		rightListMap = null;
		insideListMap = null;
		colIconWidth = null;
	}

	/**
	 * Shares the available width among columns after calculateWidthMin found the minimum widths
	 * fit. Minimum widths and n + 1 gaps are taken off, columns rise toward desired widths, and
	 * any surplus beyond desired goes by percentage targets or by each column's max over desired;
	 * rounding leftovers are spread, then cell and caption widths follow.
	 */
	private void calculateWidth() {
		float accMinWidth = 0;
		float accMaxWidth = 0;
		float accDesiredWidth = 0;

		int numElement = fCol.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Col col = ((TableMatrixMediator.Col) fCol.get(i));
			accMinWidth += col.fMinWidth;
			accMaxWidth += col.fMaxWidth;
			accDesiredWidth += col.fDesiredWidth;
		}

		// Available width is the specified width less side spacing, or the block box inner width
		// when none is given; a caption can raise it to its minimum width plus two gaps.
		float availableWidth = (fSpecifiedWidth < 0) ? (float) blockBox.getInnerWidth() : (fSpecifiedWidth - (fSpacingLeft + fSpacingRight));

		// adapt availableWidth corresponding to width of caption
		if (fCaption != null) {
			float fitting = fCaption.fMinWidth + 2 * fCellSpacing;
			if (availableWidth < fitting) {
				availableWidth = fitting;
			}
		}

		// Example: 300 available, minimum total 100, three columns and spacing 2 leave 300 - 100 -
		// 8 = 192.
		float remainWidth = availableWidth - (accMinWidth + fCellSpacing * (numElement + 1)); // number of cell-spacing is an added number by 1 than number of children.

		// when the desired widths fit, they are given first and the rest is distributed;
		// otherwise the remaining width is shared between minimum and desired widths
		int accWidth = 0;
		if ((accDesiredWidth - accMinWidth) <= remainWidth) {
			remainWidth -= (accDesiredWidth - accMinWidth);

			// executing below when percentage-specified, otherwise executing above
			if (fPercentageSpecified) {
				float totalPixels = 0;
				for (int i = 0; i < numElement; i++) {
					TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
					col.width = col.fDesiredWidth;
					// A column's percentage of the available width, above its desired width,
					// becomes a weight for the remaining pixels, kept in fMinWidth: 25% of 300 is
					// 75, so a desired 40 gives weight 35.
					int corresponding = (int) (availableWidth * col.fPercentageWidth / 100);
					if (corresponding > col.fDesiredWidth) {
						col.fMinWidth = corresponding - col.fDesiredWidth;
						totalPixels += col.fMinWidth;
					} else {
						col.fMinWidth = 0;
					}
				}
				if (totalPixels > 0) {
					for (int i = 0; i < numElement; i++) {
						TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
						if (col.fMinWidth > 0) {
							int addedWidth = (int) (remainWidth * col.fMinWidth / totalPixels);
							col.width = col.width + addedWidth;
							accWidth += addedWidth;
						}
					}
				}
			} else {
				for (int i = 0; i < numElement; i++) {
					TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
					// Without percentages the remainder goes by each column's max minus desired:
					// 60 spare with excesses 10 and 20 gives 20 and 40.
					int widthToAdd = (int) (remainWidth * (col.fMaxWidth - col.fDesiredWidth) / (accMaxWidth - accDesiredWidth));
					col.width = col.fDesiredWidth + widthToAdd;
					accWidth += widthToAdd;
				}
			}
		} else if (accDesiredWidth > accMinWidth) {
			for (int i = 0; i < numElement; i++) {
				TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
				// Desired widths do not all fit: each column gets its minimum plus the remainder
				// times its own room over the total room.
				int widthToAdd = (int) (remainWidth * (col.fDesiredWidth - col.fMinWidth) / (accDesiredWidth - accMinWidth));
				col.width = col.fMinWidth + widthToAdd;
				accWidth += widthToAdd;
			}
		}

		// executing below only when remains greater than 0
		if ((remainWidth - accWidth > 0) && (numElement > 0)) {
			// 2 spare pixels over 3 columns give a share of 1, so the first two columns gain 1
			// each.
			int widthPerCol = Math.max(1, (int) ((remainWidth - accWidth) / numElement));
			for (int i = 0; i < numElement; i++) {
				if (remainWidth - accWidth < widthPerCol) {
					TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
					col.width = (int) (col.width + remainWidth - accWidth);
					break;
				}
				((TableMatrixMediator.Col) fCol.get(i)).width += widthPerCol;
				accWidth += widthPerCol;
			}
		}

		// phase 2 and 3
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.IntVector vector = ((TableMatrixMediator.Col) fCol.get(i)).fCells;
			int val = ((TableMatrixMediator.Col) fCol.get(i)).width;
			for (int j = 0; j < vector.size(); j++) {
				int k = vector.get(j);
				if (k < 0)
					continue;
				TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
				if (cell.fSpanCol == 1)
					cell.width = val;
			}
		}

		numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
			if (cell.fSpanCol > 1) {
				// Spanning cells cover their columns and inner gaps: widths 50 and 30 with spacing
				// 2 give 82.
				float v = ((TableMatrixMediator.Col) fCol.get(cell.fIndexCol)).width;
				int n = cell.fSpanCol;
				while (--n > 0)
					v += fCellSpacing + ((TableMatrixMediator.Col) fCol.get(cell.fIndexCol + n)).width;
				cell.width = (int) v;
			}
		}

		if (fCaption != null) {
			// The caption spans the available width less the two outer gaps.
			fCaption.width = (int) (availableWidth - fCellSpacing * 2);
		}
	}
	/**
	 * same structure as method below(calculateWidthMin)
	 */
	private boolean calculateWidthMax() {
		// Tries the widest layout: each column takes the widest content of its cells, spanning
		// cells and percentages can enlarge columns, and the result is checked against the
		// available width. Returns true when it fits, in which case column, cell and caption
		// widths are set; otherwise the widths are left for calculateWidthMin.
		boolean isWidthFixed = true;

		// 1st pass: check fSpecifiedWidth and get fMaxWidth on each fCell
		// the fake width of the cell figure is taken for the specified width (or unlimited when not specified)
		int numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
			if (cell != null) {
				TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(cell.fIndexCol);

				// The cell's limit is the larger of its own and its column's specified width; a
				// negative limit means none was given.
				int val = (col == null) ? cell.fSpecifiedWidth : Math.max(cell.fSpecifiedWidth, col.fSpecifiedWidth);
				int origVal = val;

				if (fIECompatible) {
					// With no limit the cell is measured with Integer.MAX_VALUE and the second
					// argument true; in IE mode a limit first grows by the cell's left and right
					// spacing, so 100 with 3 and 3 is measured at 106. The stored max is never
					// below the specified width.
					val = (val < 0) ? Integer.MAX_VALUE : val + cell.fLeftSpacing + cell.fRightSpacing;
				} else {
					if (val < 0)
						val = Integer.MAX_VALUE;
				}
				cell.fMaxWidth = Math.max(origVal, cell.fFigure.getFakeWidth(val, (val == Integer.MAX_VALUE ? true : false), false));
			}
		}

		// 2nd pass: require and adjust desired width to column
		float accMaxWidth = 0;
		numElement = fCol.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
			TableMatrixMediator.IntVector vector = col.fCells;
			// A column with no width or percentage of its own, and no cell that has one, is raised
			// to fDefaultCellWidth below.
			boolean haveNormalWidthCell = ((col.fSpecifiedWidth < 0) && (col.fPercentageWidth < 0)) ? false : true;
			int val = (col.fSpecifiedWidth < 0) ? 0 : col.fSpecifiedWidth;
			for (int j = 0; j < vector.size(); j++) {
				int k = vector.get(j);
				if (k >= 0) {
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
					if ((cell != null) && ((cell.fSpecifiedWidth >= 0) || (cell.fPercentageWidth >= 0)))
						haveNormalWidthCell = true;
					if ((cell != null) && (cell.fSpanCol == 1)) {
						int maxwidth = cell.fMaxWidth;
						if (val < maxwidth)
							val = maxwidth;
						if (fPercentageSpecified) {
							col.fPercentageWidth = Math.max(cell.fPercentageWidth, col.fPercentageWidth);
						}
					}
				}
			}
			col.fMinWidth = val; // save minimum width of col before editMode width adjusting.
			if (!haveNormalWidthCell) {
				val = Math.max(fDefaultCellWidth, val);
			}
			col.fMaxWidth = val; // fMinWidth is maximum width of contents. fMaxWidth is maxumum value of fMinWidth, fDefaultCellWidth, actual width.
			accMaxWidth += val;
		}

		// 3rd pass: when column width has allocated width illegal, correct it with cell width
		numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);

			if (cell.fSpanCol > 1) {
				float totalWidth = 0;
				float notPercentageWidth = 0;
				int totalPercentageWidth = 0;
				// evaluate total width of spanned columns.
				int n = cell.fIndexCol;
				int m = n + cell.fSpanCol - 1;
				while (n <= m) {
					TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(n++);
					// For a spanning cell the spanned columns' max widths are summed; with
					// percentages active, percentage columns add their percentage and the others
					// add to notPercentageWidth.
					totalWidth += col.fMaxWidth;
					if (fPercentageSpecified) {
						if (col.fPercentageWidth > 0) {
							totalPercentageWidth += col.fPercentageWidth;
						} else {
							notPercentageWidth += col.fMaxWidth;
						}
					}
				}

				// adapt fPercentageWidth of unspecified
				if (fPercentageSpecified && (totalPercentageWidth < cell.fPercentageWidth)) {
					// If the spanned percentages fall short of the cell's, the gap is spread over
					// spanned columns whose percentage is not zero, by their share of
					// non-percentage width, or evenly.
					int available = cell.fPercentageWidth - totalPercentageWidth;
					// distribute percentage to column which has unspecified percentage
					n = cell.fIndexCol;
					m = n + cell.fSpanCol - 1;
					while (n <= m) {
						TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(n++);
						if (col.fPercentageWidth != 0) {
							int newVal = (notPercentageWidth > 0) ? (int) (available * col.fMaxWidth / notPercentageWidth) : available / cell.fSpanCol;
							col.fPercentageWidth = newVal;
						}
					}
				}

				// compensate total cell width
				float diff = cell.fMaxWidth - (totalWidth + fCellSpacing * (cell.fSpanCol - 1));
				// Example: a 250 cell over columns 100 and 50 with spacing 2 is 98 short; shares
				// 65 and 32 leave 1, which the one-pixel loop gives to the first column, ending at
				// 166 and 82.
				if (diff > 0) {
					int allocated = 0;
					n = cell.fIndexCol;
					m = n + cell.fSpanCol - 1;
					while (n <= m) {
						TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(n++);
						int amount = (totalWidth > 0) ? (int) (diff * col.fMaxWidth / totalWidth) : (int) (diff / cell.fSpanCol);
						col.fMaxWidth += amount;
						allocated += amount;
					}
					n = cell.fIndexCol + cell.fSpanCol;
					int amount = Math.max(1, (int) ((diff - allocated) / cell.fSpanCol));
					for (int k = cell.fIndexCol; k < n; k++) {
						if (diff - allocated < amount) {
							TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(k);
							col.fMaxWidth = (int) (col.fMaxWidth + (diff - allocated));
							break;
						} else {
							TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(k);
							col.fMaxWidth += amount;
							allocated += amount;
						}
					}
					accMaxWidth += diff;
				}
			}
		}

		if (fPercentageSpecified) {
			// The percentage total starts at the column count and each percentage column adds its
			// value minus one, so every column without a percentage keeps 1%: 30%, 50% and one
			// plain column give 81.
			int accPercentageWidth = fCol.size();
			float totalPixels = 0;
			float afterPixels = 0;
			int afterPercentages = 0;
			for (int i = 0; i < fCol.size(); i++) {
				TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
				if (col.fPercentageWidth > 0) {
					accPercentageWidth += (col.fPercentageWidth - 1);
					if (accPercentageWidth > 100) {
						col.fPercentageWidth -= (accPercentageWidth - 100);
						accPercentageWidth = 100;
						if (col.fPercentageWidth == 1) {
							col.fPercentageWidth = 0;
							afterPixels += col.fMaxWidth;
							afterPercentages++;
							continue;
						}
					}
					// totalPixels is the table width at which this percentage still holds the
					// column's content: 60 pixels at 25% need 240.
					totalPixels = Math.max(totalPixels, col.fMaxWidth * 100 / col.fPercentageWidth);
				} else {
					afterPixels += col.fMaxWidth;
					afterPercentages++;
				}
			}
			if (totalPixels > 0) { // ex) percentage exists
				// rest is the percentage left over, at least 1; plain columns need 100 times their
				// width over rest, e.g. 40 pixels in a 20% rest need 200.
				int rest = Math.max(1, 100 - accPercentageWidth);

				// removing/dividing of large pixel for over percentaged columns
				if (afterPixels > 0) {
					totalPixels = Math.max(totalPixels, 100 * afterPixels / rest);
				}

				accMaxWidth = 0.0f;
				for (int i = 0; i < fCol.size(); i++) {
					TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
					if (col.fPercentageWidth < 0) {
						// Plain columns get part of rest by width, or evenly, then every column
						// rises to its share of totalPixels: 25% of 240 is 60.
						col.fPercentageWidth = afterPixels > 0 ? (int) (rest * col.fMaxWidth / afterPixels) : rest / afterPercentages;
					}
					col.fMaxWidth = (int) Math.max(col.fMaxWidth, totalPixels * col.fPercentageWidth / 100);
					accMaxWidth += col.fMaxWidth;
				}
			} else { // no percentage
				fPercentageSpecified = false;
			}
		}

		// 4th pass: checking total width of cells which are going over table-specified-width,
		// and if it fits then adjusting widths of all cells
		// number of cell-spacing is an added number by 1 than number of children.
		accMaxWidth += fCellSpacing * (fCol.size() + 1);
		// The max widths plus n + 1 gaps must not exceed the specified width less side spacing, or
		// the block box inner width for an auto table.
		float availableWidth = (fSpecifiedWidth < 0) ? (float) blockBox.getInnerWidth() : (fSpecifiedWidth - (fSpacingLeft + fSpacingRight));
		if (accMaxWidth > availableWidth) {
			isWidthFixed = false;
		}

		// the widths without cell spacing may still fit into the specified width
		if (!isWidthFixed && fIECompatible) {
			// In IE mode a specified width is checked again with each cell's own left and right
			// spacing taken off its column, only at the first and last spanned column for spanning
			// cells, and n - 1 gaps; if that fits, the table still counts as fitting.
			if (fSpecifiedWidth >= 0) {
				int accSpec = 0;
				for (int i = 0; i < fCol.size(); i++) {
					TableMatrixMediator.Col col = null;
					try {
						col = (TableMatrixMediator.Col) fCol.get(i);
					} catch (ClassCastException e) {
						col = null;
					}
					if (col == null)
						continue;

					int specifiedWidth = 0;
					TableMatrixMediator.IntVector cols = col.fCells;
					if (cols != null) {
						for (int j = 0; j < cols.size(); j++) {
							int k = cols.get(j);
							if (k < 0)
								continue;
							TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
							if (cell == null)
								continue;

							int size = col.fMaxWidth;

							if (cell.fSpanCol > 1) { // if cell spanned over columns
								if (cell.fIndexCol == i)
									size = Math.max(0, size - cell.fLeftSpacing);
								if (cell.fIndexCol + cell.fSpanCol == i + 1)
									size = Math.max(0, size - cell.fRightSpacing);
							} else
								size = Math.max(0, size - (cell.fLeftSpacing + cell.fRightSpacing));
							specifiedWidth = Math.max(specifiedWidth, size);
						}
					}
					accSpec += (specifiedWidth > 0 ? specifiedWidth : col.fMaxWidth);
				}
				int nAccSpec = accSpec + fCellSpacing * Math.max(0, (fCol.size() - 1));
				if (nAccSpec <= availableWidth) {
					isWidthFixed = true;
				}
			}
		}

		// 5th pass
		if (isWidthFixed) { // fixed(table-width equals to desire-width)

			// Only a specified width yields spare width; an auto table stays at its max widths
			// unless a caption needs more: max 200 and caption fitting 260 give 60 spare.
			float remainWidth = fSpecifiedWidth < 0 ? 0 : Math.max(0, availableWidth - accMaxWidth);

			// adapt remainWidth corresponding to width of caption
			if (fCaption != null) {
				float fitting = fCaption.fMinWidth + 2 * fCellSpacing;
				if (accMaxWidth + remainWidth < fitting) {
					remainWidth = fitting - accMaxWidth;
				}
			}

			// distributeExtraWidth rebuilds col.width from fMaxWidth plus a share of the spare
			// width.
			distributeExtraWidth(remainWidth);

			// allocating same width as column width to cells in the column
			for (int i = 0; i < fCol.size(); i++) {
				TableMatrixMediator.Col col = ((TableMatrixMediator.Col) fCol.get(i));
				TableMatrixMediator.IntVector vector = col.fCells;
				int val = col.width;
				// Every listed cell takes its column's width first; spanning cells are recomputed
				// in the next loop.
				for (int j = 0; j < vector.size(); j++) {
					int k = vector.get(j);
					if (k >= 0) {
						TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
						cell.width = val;
					}
				}
			}

			// calculating width when over columns
			numElement = fCell.size();
			for (int i = 0; i < numElement; i++) {
				TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
				if (cell.fSpanCol > 1) {
					float v = ((TableMatrixMediator.Col) fCol.get(cell.fIndexCol)).width;
					int n = cell.fSpanCol;
					while (--n > 0) {
						v += fCellSpacing + ((TableMatrixMediator.Col) fCol.get(cell.fIndexCol + n)).width;
					}
					cell.width = (int) v;
				}
			}
			if (fCaption != null) {
				// The caption spans the columns' total, including gaps and spare width, less the
				// two outer gaps.
				fCaption.width = (int) (accMaxWidth + remainWidth - fCellSpacing * 2);
			}
		}

		return isWidthFixed;
	}
	/**
	 * Finds minimum and desired column widths, spreads what spanning cells need, and returns
	 * whether the minimum widths plus gaps fit the available width, widened for the caption if
	 * needed. When they do not fit, columns, cells and caption are set to minimum widths here.
	 */
	private boolean calculateWidthMin() {
		boolean isWidthFixed = true; // indicates column calculated with keeping minimum width for all cells

		// 1st pass: get fMinWidth on each cell
		int numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
			// The measurement at width 0 with the last argument true is stored as the cell's
			// minimum width.
			cell.fMinWidth = cell.fFigure.getFakeWidth(0, false, true);
		}

		// 2nd pass: require and adjust desired width to column
		float accMinWidth = 0;
		numElement = fCol.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
			TableMatrixMediator.IntVector vector = col.fCells;

			// Columns with no width or percentage and no such cell get at least fDefaultCellWidth
			// as their minimum.
			boolean haveNormalWidthCell = ((col.fSpecifiedWidth < 0) && (col.fPercentageWidth < 0)) ? false : true;
			int neededWidth = 0;
			int desiredWidth = (col.fSpecifiedWidth < 0) ? 0 : col.fSpecifiedWidth;
			for (int j = 0; j < vector.size(); j++) {
				int k = vector.get(j);
				if (k >= 0) {
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);

					if ((cell != null) && ((cell.fSpecifiedWidth >= 0) || (cell.fPercentageWidth >= 0)))
						haveNormalWidthCell = true;

					if ((cell != null) && (cell.fSpanCol == 1)) {
						int cellWidth = cell.fMinWidth;
						if (neededWidth < cellWidth)
							neededWidth = cellWidth;

						int cellDesiredWidth = cell.fSpecifiedWidth;
						if (desiredWidth < cellDesiredWidth)
							desiredWidth = cellDesiredWidth;
					}
				}
			}

			if (!haveNormalWidthCell) {
				neededWidth = Math.max(fDefaultCellWidth, neededWidth);
			}

			col.fMinWidth = neededWidth;
			// fDesiredWidth is the larger of the minimum and the largest specified width of the
			// column or its single-column cells.
			col.fDesiredWidth = Math.max(neededWidth, desiredWidth);
			accMinWidth += neededWidth;
		}

		// 3rd pass: compensating for over columns and accumulating desired width
		numElement = fCell.size();
		for (int i = 0; i < numElement; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);

			if (cell.fSpanCol > 1) {
				float totalMinWidth = 0;
				float totalDesiredWidth = 0;
				// evaluate total width of spanned columns.
				int n = cell.fIndexCol;
				int m = n + cell.fSpanCol - 1;
				while (n <= m) {
					TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(n++);
					totalMinWidth += col.fMinWidth;
					totalDesiredWidth += col.fDesiredWidth;
				}

				// Same spanning rule as for heights, using the room between min and desired first:
				// a cell min 120 over columns min 40 and 40, desired 60 and 50, spacing 0 takes
				// them to 60 and 50, and the remaining 10 ends them at 66 and 54.
				float totalPlus = totalDesiredWidth - totalMinWidth;
				float diff = cell.fMinWidth - (totalMinWidth + fCellSpacing * (cell.fSpanCol - 1));
				if (diff > 0 && totalPlus > 0) {
					if (diff > totalPlus) { // too small for neededWidth
						n = cell.fIndexCol;
						m = n + cell.fSpanCol - 1;
						while (n <= m) {
							TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(n++);
							col.fMinWidth = col.fDesiredWidth;
						}
						diff -= totalPlus;
						totalMinWidth += totalPlus;
						accMinWidth += totalPlus;
					} else { // less than totalPlus
						// distribute difference above minmum to each column
						n = cell.fIndexCol;
						m = n + cell.fSpanCol - 1;
						while (n <= m) {
							TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(n++);
							int added = (int) ((col.fDesiredWidth - col.fMinWidth) * diff / totalPlus);
							if (added > 0) {
								col.fMinWidth += added;
								accMinWidth += added;
							}
						}
						diff = 0;
					}
				}

				if (diff > 0) {
					// distribute diff into columns according to totalMinWidth
					int allocated = 0;
					n = cell.fIndexCol;
					m = n + cell.fSpanCol - 1;
					while (n <= m) {
						TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(n++);
						int amount = (totalMinWidth > 0) ? (int) (diff * col.fMinWidth / totalMinWidth) : (int) (diff / cell.fSpanCol);
						col.fMinWidth += amount;
						allocated += amount;
					}
					n = cell.fIndexCol + cell.fSpanCol;
					int amount = Math.max(1, (int) ((diff - allocated) / cell.fSpanCol));
					for (int k = cell.fIndexCol; k < n; k++) {
						if (diff - allocated < amount) {
							TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(k);
							col.fMinWidth = (int) (col.fMinWidth + (diff - allocated));
							break;
						} else {
							TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(k);
							col.fMinWidth += amount;
							allocated += amount;
						}
					}

					// record difference over minimum width
					accMinWidth += diff;
				}

				// accumulate desired width
				diff = Math.max(cell.fMinWidth, cell.fSpecifiedWidth) - (totalDesiredWidth + fCellSpacing * (cell.fSpanCol - 1));
				// Desired widths of the spanned columns rise so the larger of the cell's min and
				// specified width fits at desired size.
				if (diff > 0) {
					// distribute diff into columns according to totalDesiredWidth
					int allocated = 0;
					n = cell.fIndexCol;
					m = n + cell.fSpanCol - 1;
					while (n <= m) {
						TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(n++);
						int amount = (totalMinWidth > 0) ? (int) (diff * col.fDesiredWidth / totalDesiredWidth) : (int) (diff / cell.fSpanCol);
						col.fDesiredWidth += amount;
						allocated += amount;
					}
					n = cell.fIndexCol + cell.fSpanCol;
					int amount = Math.max(1, (int) ((diff - allocated) / cell.fSpanCol));
					for (int k = cell.fIndexCol; k < n; k++) {
						if (diff - allocated < amount) {
							TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(k);
							col.fDesiredWidth = (int) (col.fDesiredWidth + (diff - allocated));
							break;
						} else {
							TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(k);
							col.fDesiredWidth += amount;
							allocated += amount;
						}
					}

					// record desired width
					totalDesiredWidth += diff;
				}
			}
		}

		// 4th pass: checking total width of cells which are going over table-specified-width,
		// and if so then adjusting widths of all cells to the minimum
		accMinWidth += fCellSpacing * (fCol.size() + 1); // number of cell-spacing is an added number by 1 than number of children.
		float availableWidth = (fSpecifiedWidth < 0) ? (float) blockBox.getInnerWidth() : (fSpecifiedWidth - (fSpacingLeft + fSpacingRight));
		float desiredWidth = availableWidth;

		// adapt desiredWidth corresponding to width of caption
		if (fCaption != null) {
			float fitting = fCaption.fMinWidth + 2 * fCellSpacing;
			if (desiredWidth < fitting) {
				desiredWidth = fitting;
			}
		}

		// Spare width after the minimum widths and n + 1 gaps; a negative value means even the
		// minimum widths overflow.
		float remainWidth = desiredWidth - accMinWidth;

		if (remainWidth < 0) {
			isWidthFixed = false;
		}

		if (!isWidthFixed) {
			for (int i = 0; i < fCol.size(); i++) {
				TableMatrixMediator.IntVector vector = ((TableMatrixMediator.Col) fCol.get(i)).fCells;
				int val = ((TableMatrixMediator.Col) fCol.get(i)).fMinWidth;
				for (int j = 0; j < vector.size(); j++) {
					int k = vector.get(j);
					if (k < 0)
						continue;
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
					// The height set here is replaced in calculateMatrix by getFakeHeight for
					// every cell that has a figure.
					cell.height = ((TableMatrixMediator.Row) fRow.get(cell.fIndexRow)).fMinHeight;
					cell.width = val;
				}
			}
			numElement = fCell.size();
			for (int i = 0; i < numElement; i++) {
				TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
				if (cell.fSpanCol > 1) {
					float v = ((TableMatrixMediator.Col) fCol.get(cell.fIndexCol)).fMinWidth;
					int n = cell.fSpanCol;
					while (--n > 0) {
						v += fCellSpacing + ((TableMatrixMediator.Col) fCol.get(cell.fIndexCol + n)).fMinWidth;
					}
					cell.width = (int) v;
				}
			}
			for (int i = 0; i < fCol.size(); i++) {
				((TableMatrixMediator.Col) fCol.get(i)).width = ((TableMatrixMediator.Col) fCol.get(i)).fMinWidth;
			}
			if (fCaption != null) {
				// The caption takes the minimum total less the two outer gaps.
				fCaption.width = (int) (accMinWidth - fCellSpacing * 2);
			}
		}

		return isWidthFixed;
	}
	/**
	 * Decides whether a full layout is needed or the previous result can be moved into place. A
	 * full layout is needed without a context, when affected by floats, when invalid, when the
	 * line's remaining width or the expand setting changed, or when checkHeightDependency says so.
	 * Otherwise, if the style emulates IE or there are no outside lines, the figure is translated
	 * to the new line position, its margin box is re-added with the stored margins, and false is
	 * returned.
	 */
	protected boolean checkLayout() {
		if (context == null)
			return true;
		if (isAffectedByFloating)
			return true;

		boolean needLayout = true;

		// Same order as setupBlock: the context line is ended first, then the current line and its
		// remaining width are read.
		context.endLine();
		LineBox line = context.getCurrentLine();
		if (isAffectedByFloating || invalid || (line.getRemainingWidth() != prevRemainingWidth) || (prevExpand != context.expandWidth()) || checkHeightDependency()) {

			// Remembering the width lets the next call detect a change.
			prevRemainingWidth = line.getRemainingWidth();
		} else {
			Style style = flowFigure.getStyle();

			// Without IE emulation, stored outside lines rule out reuse, and the method returns
			// true without touching the context further.
			if ((style != null) && (style.emulateIE() || (outsideBoxes.size() <= 0))) {
				needLayout = false;
				context.setMarginTop(prevTop, prevSpecifiedTop);

				int leftMargin = 0;
				int rightMargin = 0;
				try {
					ICssFigure figure = (ICssFigure) flowFigure;
					leftMargin = figure.getLeftMargin();
					rightMargin = figure.getRightMargin();
				} catch (ClassCastException e) {} catch (NullPointerException e) {}
				// y is the move from the old margin box top to the new line top; x is the new left
				// edge, after margin and floats, relative to the old block box.
				int y = line.getInnerTop() - marginBox.y;
				int x = context.getCurrentX() + leftMargin;

				ICssFloatContext floatContext = context.getFloatContext();
				if (floatContext != null) {
					if (floatContext != null) {
						x = Math.max(x, floatContext.getLeft(line.getInnerTop()));
					}
				}
				x = x - blockBox.x;

				int expandWidth = 0;
				// When the context expands width and getAlign(74) returns 3, with floats present
				// the margin box spans the free width and x grows by half the surplus: free 500,
				// block 300 and margins 10 each add 90; without floats the box is just the block
				// plus margins.
				if (context.expandWidth() && (style.getAlign(74) == 3)) {
					if (floatContext != null) {
						expandWidth = context.getCurrentX() + line.getRemainingWidth() - rightMargin;
						if (floatContext != null) {
							expandWidth = Math.min(expandWidth, floatContext.getRight(line.getInnerTop()));
						}
						marginBox.width = Math.max(0, expandWidth + rightMargin - (x + blockBox.x - leftMargin));
						x += Math.max(0, (marginBox.width - (blockBox.width + leftMargin + rightMargin)) / 2);
					} else {
						marginBox.width = blockBox.width + leftMargin + rightMargin;
					}
				} else {
					marginBox.width = blockBox.width + leftMargin + rightMargin;
				}
				((IFigure) flowFigure).translate(x, y);
				// After the figure moves, its margin box goes to the context as on a full layout,
				// with the stored top and bottom margins restored around it.
				context.addToCurrentLine(marginBox);
				context.endLine();
				context.setMarginBottom(prevBottom, prevSpecifiedBottom);
			} else {
				// return without changing something
				return needLayout;
			}
		}
		return needLayout;
	}
	/**
	 * Sets every row.height to fMaxHeight plus a share of extraHeight. Rows with no height or
	 * percentage and no single-row cell having one share in proportion to fMinHeight, and other
	 * rows get nothing; if those rows have no minimum height at all but some rows are specified,
	 * all rows share by fMinHeight. Rounding leftovers are spread one share per row from the top.
	 */
	private void distributeExtraHeight(float extraHeight) {
		if (fRow == null)
			return;
		int size = fRow.size();
		if (size <= 0)
			return;

		int accRows1 = 0;
		float accMinHeight1 = 0;

		for (int i = 0; i < size; i++) {
			TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
			if (row != null) {
				row.height = 0;
				// if row height is not specified
				if ((row.fSpecifiedHeight < 0) && (row.fPercentageHeight < 0)) {
					// check if all cells in this row hasn't height
					boolean hasNoHeightCell = true;
					boolean hasOverRowCell = false;
					if (fCell != null) {
						TableMatrixMediator.IntVector vector = row.fCells;
						if (vector != null) {
							for (int j = 0; j < vector.size(); j++) {
								int k = vector.get(j);
								if (k < 0)
									continue;
								TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
								if (cell == null)
									continue;
								if (((cell.fSpecifiedHeight > 0) || (cell.fPercentageHeight > 0)) && (cell.fSpanRow == 1))
									hasNoHeightCell = false;
								if (cell.fSpanRow > 1)
									hasOverRowCell = true;
							}
						}
					}
					if (hasNoHeightCell) {
						row.height = row.fMinHeight;
						// A row crossed by a spanning cell gets a weight of at least 1, so it
						// still takes part.
						if (hasOverRowCell)
							row.height = Math.max(1, row.height);

						accMinHeight1 += row.height;

						accRows1++;
					}
				}
			}
		}

		// if no unspecified row has height then use the minimum heights of all rows
		if ((accMinHeight1 == 0) && (accRows1 < size)) {
			// Reached when no plain row has any minimum height but some rows are specified; every
			// row then weighs by its minimum.
			for (int i = 0; i < size; i++) {
				TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
				if (row != null) {
					row.height = row.fMinHeight;
					accMinHeight1 += row.height;
				}
			}
			accRows1 = size;
		}

		int accDiff = 0;
		if (accRows1 > 0) {
			for (int i = 0; i < size; i++) {
				TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
				if (row != null) {
					if (row.height > 0) {
						// Example: 60 spare over plain rows weighing 20 and 40 gives 20 and 40, so
						// rows with max 30 and 50 become 50 and 90, while a specified row stays at
						// its max.
						int diff = (accMinHeight1 == 0.0f) ? (int) (extraHeight / accRows1) : (int) (extraHeight * row.height / accMinHeight1);
						row.height = row.fMaxHeight + diff;
						accDiff += diff;
					} else {
						row.height = row.fMaxHeight;
					}
				}
			}
		} else {

			int diffPerRow = (size > 0) ? (int) (extraHeight / size) : 0;
			for (int i = 0; i < size; i++) {
				TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
				if (row != null) {
					row.height = row.fMaxHeight + diffPerRow;
					accDiff += diffPerRow;
				}
			}
		}

		// try to spread evenly rounding up errors of above
		if ((extraHeight - accDiff > 0) && (size > 0)) {
			// Leftover pixels: 2 over 3 rows give the first two rows 1 each.
			int diffPerRow = Math.max(1, (int) ((extraHeight - accDiff) / size));
			for (int i = 0; i < size; i++) {
				if (extraHeight - accDiff < diffPerRow) {
					TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
					row.height = (int) (row.height + (extraHeight - accDiff));
					break;
				}
				((TableMatrixMediator.Row) fRow.get(i)).height += diffPerRow;
				accDiff += diffPerRow;
			}
		}
	}
	/**
	 * Column counterpart of distributeExtraHeight: col.width becomes fMaxWidth plus a share of
	 * extraWidth, weighted by fMinWidth among columns with no width or percentage and no
	 * single-column cell that has one.
	 */
	private void distributeExtraWidth(float extraWidth) {
		if (fCol == null)
			return;
		int size = fCol.size();
		if (size <= 0)
			return;

		// if all (shrinkable only) cells have no specified-width, then distribute extraWidth evenly
		// if not then distribute extraWidth proportionally to MAXWIDTH
		int accCols1 = 0; // number of cols which doesn't have normal width
		float accMinWidth1 = 0; // total of minWidth

		for (int i = 0; i < size; i++) {
			TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
			if (col != null) {
				// Width is reset to zero so only weighted columns carry a positive value into the
				// share loop.
				col.width = 0;
				if ((col.fSpecifiedWidth < 0) && (col.fPercentageWidth < 0)) {
					// hasNoWidthCell is true when all cells in the col hasn't width-property
					boolean hasNoWidthCell = true;
					boolean hasOverColCell = false;
					if (fCell != null) {
						TableMatrixMediator.IntVector vector = col.fCells;
						if (vector != null) {
							for (int j = 0; j < vector.size(); j++) {
								int k = vector.get(j);
								if (k < 0)
									continue;
								TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(k);
								if (cell == null)
									continue;
								if (((cell.fSpecifiedWidth > 0) || (cell.fPercentageWidth > 0)) && (cell.fSpanCol == 1))
									hasNoWidthCell = false;
								if (cell.fSpanCol > 1)
									hasOverColCell = true;
							}
						}
					}
					if (hasNoWidthCell) {
						col.width = col.fMinWidth;
						if (hasOverColCell)
							col.width = Math.max(1, col.width);

						accMinWidth1 += col.width;
						accCols1++;
					}
				}
			}
		}

		// if no unspecified column has width then use the minimum widths of all columns
		if ((accMinWidth1 == 0) && (accCols1 < size)) {
			for (int i = 0; i < size; i++) {
				TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
				if (col != null) {
					col.width = col.fMinWidth;
					accMinWidth1 += col.width;
				}
			}
			accCols1 = size;
		}

		int accDiff = 0;
		if (accCols1 > 0) {
			for (int i = 0; i < size; i++) {
				TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
				if (col != null) {
					if (col.width > 0) {
						// Example: 60 spare over plain columns weighing 20 and 40 adds 20 and 40;
						// a specified column stays at fMaxWidth.
						int diff = (accMinWidth1 == 0.0f) ? (int) (extraWidth / accCols1) : (int) (extraWidth * col.width / accMinWidth1);
						col.width = col.fMaxWidth + diff;
						accDiff += diff;
					} else {
						col.width = col.fMaxWidth;
					}
				}
			}
		} else {

			int diffPerCol = (size > 0) ? (int) (extraWidth / size) : 0;
			for (int i = 0; i < size; i++) {
				TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
				if (col != null) {
					col.width = col.fMaxWidth + diffPerCol;
					accDiff += diffPerCol;
				}
			}
		}

		// try to spread evenly rounding up errors of above
		if ((extraWidth - accDiff > 0) && (size > 0)) {
			// 2 leftover pixels over 3 columns go to the first two.
			int diffPerCol = Math.max(1, (int) ((extraWidth - accDiff) / size));
			for (int i = 0; i < size; i++) {
				if (extraWidth - accDiff < diffPerCol) {
					TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
					col.width = (int) (col.width + (extraWidth - accDiff));
					break;
				}
				((TableMatrixMediator.Col) fCol.get(i)).width += diffPerCol;
				accDiff += diffPerCol;
			}
		}
	}
	/**
	 * Finishes the block: records the margin and expand state for checkLayout, sizes the block box
	 * through prepareBlock, builds the margin box, shifts the table sideways and below any outside
	 * lines, adds it to the context and records the fragments. Without an ICssFigure, a context or
	 * a style, the inherited endBlock runs instead.
	 */
	protected void endBlock() {
		ICssFigure figure = null;
		try {
			figure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {}
		if ((figure == null) || (context == null)) {
			super.endBlock();
			return;
		}
		Style style = ((IFlowFigure) figure).getStyle();
		if (style == null) {
			super.endBlock();
			return;
		}
		// The context line is ended before the bottom margin is set on it.
		context.endLine();
		int leftMargin = figure.getLeftMargin();
		int rightMargin = figure.getRightMargin();
		int bottomMargin = figure.getBottomMargin();

		// prevExpand, prevBottom and prevSpecifiedBottom let checkLayout replay this step without
		// a full layout.
		prevExpand = context.expandWidth();
		prevBottom = bottomMargin;
		prevSpecifiedBottom = style.isSpecified(24);
		context.setMarginBottom(bottomMargin, prevSpecifiedBottom);
		// prepareBlock needs the final column and row sizes and the boxes added through
		// addToTable.
		prepareBlock();

		int expandWidth = 0;
		int offsetY = 0;

		// In IE mode the table moves down by the height of the outside lines, which sit above it.
		if (fIECompatible)
			offsetY = getOutsideBoundsHeight();

		marginBox.clear();
		marginBox.x = blockBox.x - leftMargin;
		marginBox.y = blockBox.y;
		// When width expands and getAlign(74) returns 3, the margin box spans the free line width
		// between floats and the table moves right by half the surplus: a 500 line, block 300 and
		// margins 10 each give 90.
		if (prevExpand && (style.getAlign(74) == 3)) {
			ICssFloatContext floatContext = context.getFloatContext();
			LineBox line = context.getCurrentLine();
			if (line != null) {
				int left = context.getCurrentX() + leftMargin;
				int right = context.getCurrentX() + line.getRemainingWidth() - rightMargin;
				if (floatContext != null) {
					left = Math.max(left, floatContext.getLeft(line.getInnerTop()));
					right = Math.min(right, floatContext.getRight(line.getInnerTop()));
				}
				marginBox.width = Math.max(0, right + rightMargin - (left - leftMargin));
				expandWidth = Math.max(0, (marginBox.width - (blockBox.width + leftMargin + rightMargin)) / 2);
			} else {
				marginBox.width = blockBox.width + leftMargin + rightMargin;
			}
		} else {
			marginBox.width = blockBox.width + leftMargin + rightMargin;
		}
		marginBox.height = blockBox.height;
		marginBox.setOwner(flowFigure);

		BlockInfo captionBox = getCaptionBox();

		if ((expandWidth != 0) || (offsetY != 0)) {
			// Block and caption move together; outside lines move only sideways because they stay
			// above the table.
			blockBox.translateRecursive(expandWidth, offsetY);
			if (captionBox != null) {
				captionBox.translateRecursive(expandWidth, offsetY);
			}
		}
		((CompositeBox) marginBox).add(blockBox);

		if (fIECompatible)
			addOutsideBoxes(expandWidth, 0);

		if (captionBox != null) {
			((CompositeBox) marginBox).add(captionBox);
		}

		context.addToCurrentLine(marginBox);
		context.endLine();

		// The figure's fragments hold only the block box; the optional fragments hold the margin
		// box and, when present, the outside line list as one element.
		java.util.List frag = flowFigure.getFragments();
		frag.clear();
		frag.add(blockBox);

		java.util.List opFrag = figure.getOptionalFragments();
		opFrag.clear();
		opFrag.add(marginBox);

		java.util.List list = getOutsideBoxes();
		if (list.size() > 0) {
			opFrag.add(list);
		}

		if ((captionBox != null) || (list.size() > 0))
			figure.setClipWholeBounds(true);

	}
	public boolean expandCell() {
		return true;
	}
	/**
	 * endLine must run first so the last open line is stored and counted in the outside height
	 * before endBlock offsets the table by it.
	 */
	protected void flush() {
		endLine();
		endBlock();
	}
	/**
	 * Returns the caption box captured by addToTable, or null; layout clears it when cached cells
	 * are reused.
	 */
	protected final BlockInfo getCaptionBox() {
		BlockInfo ret = null;
		if (fCaption != null)
			ret = fCaption.fBlockInfo;
		return ret;
	}
	/**
	 * Delegates to the matrix; null before a matrix exists.
	 */
	public Rectangle getCellRect(IFigure childFigure) {
		if (fMatrix != null)
			return fMatrix.getCellRect(childFigure);
		return null;
	}
	/**
	 * Full table layout: returns early without a figure or when checkLayout or checkAbsolute
	 * returns false, then prepares the matrix, sizes and places everything, lays out the children,
	 * flushes the block, and calls cleanup before and after the children.
	 */
	protected void layout() {

		if (flowFigure == null)
			return;

		setupSpacing();
		setupClearMode();
		if (!checkLayout())
			return;
		if (!checkAbsolute())
			return;

		preLayout();

		MediatorFactory factory = flowFigure.getFactory();
		TableMediator mediator = null;

		if (factory != null)
			mediator = factory.getTableMediator();

		// A matrix still marked valid by the mediator is reused: only computed sizes, the caption
		// box and icon validity are reset, while spans and specified sizes are read again in
		// preCalculateMatrix.
		if ((mediator != null) && mediator.isValidMatrixFor(flowFigure)) {
			// mediator exists and table contents are not replaced
			// reuse cached cells
			if (fCell != null) {
				for (int i = 0, size = fCell.size(); i < size; i++) {
					TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
					cell.width = -1;
					cell.height = -1;
				}
			}
			if (fCaption != null) {
				fCaption.width = -1;
				fCaption.height = -1;
				fCaption.fBlockInfo = null;
			}
			if (fCustom != null) {
				for (int i = 0, size = fCustom.size(); i < size; i++) {
					try {
						TableMatrixMediator.GenericElement elem = (TableMatrixMediator.GenericElement) fCustom.get(i);
						elem.width = -1;
						elem.height = -1;
						elem.fValid = false;
					} catch (ClassCastException e) {}
				}
			}

		} else {

			// Otherwise a matrix is created once for this layout object and refreshed, and every
			// list is read from it again; with no matrix all lists become null.
			if (fMatrix == null) {
				try {
					fMatrix = new TableMatrixMediator((CssFigure) flowFigure);
				} catch (ClassCastException e) {
					fMatrix = null;
				}
			}
			if (fMatrix != null) {
				fMatrix.refreshMatrix();
				fCustom = fMatrix.getCustoms();
				fCell = fMatrix.getCells();
				fRow = fMatrix.getRows();
				fRowGroup = fMatrix.getRowGroups();
				fCol = fMatrix.getCols();
				fColGroup = fMatrix.getColGroups();
				fCaption = fMatrix.getCaption();
				fPercentageSpecified = fMatrix.isPercentageSpecified();
			} else {
				fCustom = null;
				fCell = null;
				fRow = null;
				fRowGroup = null;
				fCol = null;
				fColGroup = null;
				fCaption = null;
				fPercentageSpecified = false;
			}

			if (mediator != null) {
				// Registering marks the matrix valid for this figure, so the next layout takes the
				// reuse path.
				setupMediator(mediator);
			}
		}
		// calculateMatrix sets fInCalcMatrix only for its own duration, so boxes produced by
		// layoutChildren reach the line and block lists.
		calculateMatrix();

		// clean up work
		cleanup();

		layoutChildren();
		flush();

		// clean up work
		cleanup();

		prepareRelayout();

	}
	protected void layoutLine() {
		// do nothing
	}
	/**
	 * Resets per-layout values and reads styles: table spacing, size and edit mode, then each
	 * column's, row's, cell's and caption's specified size, percentage and spans. A length with
	 * unit 1 is stored as a rounded percentage and sets fPercentageSpecified.
	 */
	private void preCalculateMatrix() {
		fPercentageSpecified = false;
		fIECompatible = true;

		// get flow figure
		ICssFigure child = null;
		try {
			child = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			child = null;
		}
		if (child == null)
			return;

		// get style of table
		Style style = ((IFlowFigure) child).getStyle();

		// get cell-spacing
		if (style != null) {
			fIECompatible = style.emulateIE();
			Length lengthSpacing = style.getLength(43);
			fCellSpacing = lengthSpacing == null ? 0 : LengthUtil.getLengthByPixel(43, 0, 0, lengthSpacing, style.getCSSFont());
			// Specified table width and height come from getPixelWidth and getPixelHeight;
			// negative means none.
			fSpecifiedWidth = getPixelWidth(style, child);
			fSpecifiedHeight = getPixelHeight(style, child);
			// Default cell sizes are 10 by 20 pixels in edit mode and zero otherwise.
			if (style.isEditMode()) {
				fDefaultCellWidth = editCellWidth;
				fDefaultCellHeight = editCellHeight;
			} else {
				fDefaultCellWidth = 0;
				fDefaultCellHeight = 0;
			}
		}

		// spacing
		fSpacingTop = child.getTopSpacing() - child.getTopMargin();
		// Each side keeps the table's spacing minus its margin; the passes subtract these from a
		// specified width or height.
		fSpacingBottom = child.getBottomSpacing() - child.getBottomMargin();
		fSpacingLeft = child.getLeftSpacing() - child.getLeftMargin();
		fSpacingRight = child.getRightSpacing() - child.getRightMargin();

		// get column infomations
		for (int i = 0, size = fCol.size(); i < size; i++) {
			TableMatrixMediator.Col col = (TableMatrixMediator.Col) fCol.get(i);
			if (col == null)
				continue;
			// Computed and specified values are reset before reading, so a column whose style no
			// longer has a width loses the old one.
			col.fSpecifiedWidth = -1;
			col.fPercentageWidth = -1;
			col.width = -1;
			col.height = -1;
			if (col.fFigure == null)
				continue;
			style = ((IFlowFigure) col.fFigure).getStyle();
			if (style == null)
				continue;

			// get width
			Length length = style.getLength(31);
			if (length != null) {
				if (length.unit == 1) {
					// A percentage such as 33.6 is stored as 34.
					col.fPercentageWidth = Math.round(length.value);
					fPercentageSpecified = true;
				} else
					col.fSpecifiedWidth = LengthUtil.getLengthByPixel(31, 0, -1, length, style.getCSSFont());
			}

			// get span
			int temp = style.getInteger(60);
			// fSpan is only overwritten when getInteger(60) does not return 12345678; otherwise it
			// keeps its previous value.
			if (temp != 12345678)
				col.fSpan = temp;
		}

		// get row informations
		for (int i = 0, size = fRow.size(); i < size; i++) {
			TableMatrixMediator.Row row = (TableMatrixMediator.Row) fRow.get(i);
			if (row == null)
				continue;

			// get height
			row.fSpecifiedHeight = -1;
			row.fPercentageHeight = -1;
			row.width = -1;
			row.height = -1;
			if (row.fFigure == null)
				continue;
			style = ((IFlowFigure) row.fFigure).getStyle();
			if (style == null)
				continue;
			Length length = style.getLength(32);
			if (length != null) {
				if (length.unit == 1) {
					row.fPercentageHeight = Math.round(length.value);
					fPercentageSpecified = true;
				} else
					row.fSpecifiedHeight = LengthUtil.getLengthByPixel(32, 0, -1, length, style.getCSSFont());
			}
		}

		// get cel-model informations
		for (int i = 0, size = fCell.size(); i < size; i++) {
			TableMatrixMediator.Cell cell = (TableMatrixMediator.Cell) fCell.get(i);
			if (cell == null)
				continue;
			// Spans start at 1 and spacings at 0 for every cell on each layout.
			cell.fSpanRow = 1;
			cell.fSpanCol = 1;
			cell.fSpecifiedWidth = -1;
			cell.fPercentageWidth = -1;
			cell.fSpecifiedHeight = -1;
			cell.fPercentageHeight = -1;
			cell.width = -1;
			cell.height = -1;
			cell.fTopSpacing = 0;
			cell.fBottomSpacing = 0;
			cell.fLeftSpacing = 0;
			cell.fRightSpacing = 0;
			if (fIECompatible) {
				ICssFigure figure = cell.fFigure;
				if (figure != null) {
					// In IE mode each side's cell spacing that is neither margin nor padding is
					// kept, at least 0, and added to specified sizes in the max passes.
					cell.fLeftSpacing = Math.max(0, figure.getLeftSpacing() - (figure.getLeftMargin() + figure.getLeftPadding()));
					cell.fRightSpacing = Math.max(0, figure.getRightSpacing() - (figure.getRightMargin() + figure.getRightPadding()));
					cell.fTopSpacing = Math.max(0, figure.getTopSpacing() - (figure.getTopMargin() + figure.getTopPadding()));
					cell.fBottomSpacing = Math.max(0, figure.getBottomSpacing() - (figure.getBottomMargin() + figure.getBottomPadding()));
				}
			}

			// get style
			style = null;
			try {
				// A cell without a figure throws NullPointerException here, which is caught and
				// treated as having no style.
				style = ((IFlowFigure) cell.fFigure).getStyle();
			} catch (NullPointerException e) {
				style = null;
			}
			if (style == null)
				continue;

			// get row-span
			int temp = style.getInteger(61);
			if (temp != 12345678)
				cell.fSpanRow = temp;

			// get col-span
			temp = style.getInteger(60);
			if (temp != 12345678)
				cell.fSpanCol = temp;

			// get width
			Length length = style.getLength(31);
			if (length != null) {
				if (length.unit == 1) {
					cell.fPercentageWidth = Math.round(length.value);
					fPercentageSpecified = true;
				} else
					cell.fSpecifiedWidth = LengthUtil.getLengthByPixel(31, 0, -1, length, style.getCSSFont());
			}

			// get height
			length = style.getLength(32);
			if (length != null) {
				if (length.unit == 1) {
					cell.fPercentageHeight = Math.round(length.value);
					fPercentageSpecified = true;
				} else
					cell.fSpecifiedHeight = LengthUtil.getLengthByPixel(32, 0, -1, length, style.getCSSFont());
			}
		}

		// get caption informations
		if (fCaption != null) {
			fCaption.fSpecifiedWidth = -1;
			fCaption.fPercentageWidth = -1;
			fCaption.fSpecifiedHeight = -1;
			fCaption.fPercentageHeight = -1;
			fCaption.width = -1;
			fCaption.height = -1;
			style = null;
			try {
				style = ((IFlowFigure) fCaption.fFigure).getStyle();
			} catch (NullPointerException e) {
				style = null;
			}
			if (style != null) {
				// fSide holds getType(160), the same value calculateCellLocation and prepareBlock
				// read to place the caption above or below.
				fCaption.fSide = style.getType(160);

				// get width
				Length length = style.getLength(31);
				if (length != null) {
					if (length.unit == 1) {
						fCaption.fPercentageWidth = Math.round(length.value);
						fPercentageSpecified = true;
					} else
						fCaption.fSpecifiedWidth = LengthUtil.getLengthByPixel(31, 0, -1, length, style.getCSSFont());
				}

				// get height
				length = style.getLength(32);
				if (length != null) {
					if (length.unit == 1) {
						fCaption.fPercentageHeight = Math.round(length.value);
						fPercentageSpecified = true;
					} else
						fCaption.fSpecifiedHeight = LengthUtil.getLengthByPixel(32, 0, -1, length, style.getCSSFont());
				}
			}

			// The caption's minimum width feeds the width passes, which widen the table to fit it.
			if (fCaption.fFigure != null)
				fCaption.fMinWidth = fCaption.fFigure.getFakeWidth(0, false, true);
		}
	}
	/**
	 * Sizes the block box's first fragment, the placeholder from setupBlock, to the table size
	 * plus the spacing that is neither margin nor padding on each side, then recomputes the block
	 * box bounds.
	 */
	protected final void prepareBlock() {
		int width = 0;
		int height = 0;

		// width and height is determined by cells model
		if ((fCustom == null) || (fCustom.size() <= 0)) {

			// Without custom elements, width is the columns plus n + 1 gaps: columns 50 and 30
			// with spacing 2 give 86; height is rows plus gaps the same way, and no columns or
			// rows means no gaps.
			int size = fCol.size();
			for (int i = 0; i < size; i++)
				width = width + ((TableMatrixMediator.Col) fCol.get(i)).width;
			if (size > 0)
				width = width + fCellSpacing * (size + 1);
			int numRows = fRow.size();
			for (int i = 0; i < numRows; i++)
				height = height + ((TableMatrixMediator.Row) fRow.get(i)).height;
			if (numRows > 0)
				height = height + fCellSpacing * (numRows + 1);
		} else { // has table-model, width and height is determined by contents

			Rectangle sum = null;
			java.util.List fragments = ((CompositeBox) blockBox).getFragments();
			if (fragments != null) {
				int size = fragments.size();
				// With custom elements, the size is the union of the boxes added after the
				// placeholder at index 0, plus two gaps.
				for (int i = 1; i < size; i++) {
					Rectangle frag = null;
					try {
						frag = (Rectangle) fragments.get(i);
					} catch (ClassCastException e) {
						frag = null;
					}
					if (frag == null)
						continue;
					if (sum == null) {
						sum = frag.getCopy();
					} else {
						sum.union(frag);
					}
				}
			}
			if (sum != null) {
				width = sum.width + fCellSpacing * 2;
				height = sum.height + fCellSpacing * 2;
			}
		}

		// adding margins/paddings
		ICssFigure child = null;
		try {
			child = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {}
		int top = child == null ? 0 : child.getTopSpacing() - child.getTopPadding() - child.getTopMargin();
		int bottom = child == null ? 0 : child.getBottomSpacing() - child.getBottomPadding() - child.getBottomMargin();
		int left = child == null ? 0 : child.getLeftSpacing() - child.getLeftPadding() - child.getLeftMargin();
		int right = child == null ? 0 : child.getRightSpacing() - child.getRightPadding() - child.getRightMargin();
		// x is derived from the recommended x each time rather than shifted from its current
		// value.
		blockBox.x = blockBox.getRecommendedX() - left;
		if (fCaption != null && ((fCaption.fFigure) != null)) {
			Style styleForCaption = ((IFlowFigure) fCaption.fFigure).getStyle();
			if (styleForCaption != null) {
				switch (styleForCaption.getType(160)) {
					case 2 :
						break;
					default :
						// A caption whose type is not 2 sits above, so the block box moves down by
						// the caption height.
						blockBox.y += fCaption.height;
						break;
				}
			}
		}

		// widen the table to hold the outside boxes
		if (fIECompatible && (outsideBoxes != null) && (outsideBoxes.size() > 0)) {
			// In IE mode the table is at least as wide as the outside area.
			width = Math.max(width, outsideWidth);
		}
		if (((width == 0) || (height == 0)) && (flowFigure != null)) {
			Style style = flowFigure.getStyle();
			if (style != null && style.isEditMode()) {
				if (width == 0)
					width = emptyTableWidth;
				if (height == 0)
					height = emptyTableHeight;
			}
		}

		// The placeholder's size becomes the table's own area: width 86 with left and right parts
		// of 3 each becomes 92.
		Rectangle frag = (BlockInfo) ((CompositeBox) blockBox).getFragments().get(0);

		frag.x = blockBox.x;
		frag.y = blockBox.y;
		frag.width = width + left + right;
		frag.height = height + top + bottom;

		((CompositeBox) blockBox).recalcBounds();

	}
	/**
	 * Stores the area in the matrix; ignored before a matrix exists.
	 */
	public void setCellRect(IFigure childFigure, Rectangle childArea) {
		if (fMatrix != null)
			fMatrix.setCellRect(childFigure, childArea);
	}
	/**
	 * Starts the block before children are laid out: ends the context line, applies the top
	 * margin, positions the block box at the current x pushed past floats, sets its recommended
	 * width and adds an empty placeholder fragment for prepareBlock.
	 */
	protected void setupBlock() {
		if (flowFigure == null)
			return;
		Style style = flowFigure.getStyle();
		if (style == null)
			return;

		ICssFigure figure = null;
		try {
			figure = (ICssFigure) flowFigure;
		} catch (ClassCastException e) {
			figure = null;
		}
		if ((figure == null) || (context == null))
			return;
		blockBox.clear();
		blockBox.setOwner(flowFigure);
		lines.clear();

		// Outside lines from an earlier layout are dropped, so outsideBoxes holds only this
		// block's lines.
		outsideBoxes.clear();

		int top = figure.getTopMargin();
		int left = figure.getLeftMargin();
		int right = figure.getRightMargin();
		// Each side's spacing without padding, so the block box starts inside the margin and the
		// part between margin and padding.
		int leftSpacing = figure.getLeftSpacing() - figure.getLeftPadding();
		int rightSpacing = figure.getRightSpacing() - figure.getRightPadding();

		int width = getPixelWidth(style, figure);

		LineBox line;
		ICssFloatContext floatContext;
		int right1;

		context.endLine();
		prevTop = top;
		prevSpecifiedTop = style.isSpecified(24);
		context.setMarginTop(top, prevSpecifiedTop);
		line = context.getCurrentLine();

		// calculate left
		int x = context.getCurrentX() + leftSpacing;
		floatContext = context.getFloatContext();
		if (floatContext != null) {
			// Next to a float, the left edge is the float limit plus the part of the spacing
			// beyond the margin.
			x = Math.max(floatContext.getLeft(line.getInnerTop()) + (leftSpacing - left), x);
		}
		blockBox.x = x;
		blockBox.setRecommendedX(blockBox.x);

		// calculate width
		int remainWidth;
		// With no specified width the block reaches the line's right edge plus remaining width
		// less the right spacing, capped by floats; otherwise width 400 with parts beyond margin
		// of 2 on each side gives 396.
		if (width < 0) {
			right1 = line.right() + line.getRemainingWidth() - rightSpacing;
			if (floatContext != null) {
				right1 = Math.min(floatContext.getRight(line.getInnerTop()) - (rightSpacing - right), right1);
			}
			remainWidth = Math.max(0, right1 - x);
		} else {
			remainWidth = Math.max(0, width - (leftSpacing - left) - (rightSpacing - right));
		}
		blockBox.setRecommendedWidth(remainWidth);
		blockBox.y = line.getInnerTop();

		// placeholder fragment, sized later by prepareBlock()
		BlockInfo spaceBox = new BlockInfo();
		spaceBox.setOwner(flowFigure);
		spaceBox.x = blockBox.x;
		spaceBox.y = blockBox.y;
		spaceBox.width = 0;
		spaceBox.height = 0;
		((CompositeBox) blockBox).add(spaceBox);

	}
	private void setupMediator(TableMediator mediator) {
		if (mediator == null)
			return;
		mediator.addMatrixMap(flowFigure, fMatrix);
		mediator.setValidMatrixFor(flowFigure, true);
	}
	public void translateMatrix(int x, int y) {
		if (x == 0 && y == 0)
			return;

		if (fMatrix != null)
			fMatrix.translateMatrix(x, y);
	}
	protected int getPixelWidth(Style style, ICssFigure figure) {
		return getPixelWidth(style, figure, context == null || !context.expandWidth());
	}
	public final ICssTableContext getTableContext() {
		return this;
	}
	/**
	 * Finds the column whose figure is childFigure and returns the union of all its listed cells,
	 * or null if it has none. Unlike calculateCellLocation, cells are not filtered by starting
	 * column, so a spanning cell listed in the column widens the result.
	 */
	public Rectangle getColRect(IFigure childFigure) {
		if (fCol != null) {
			for (int i = 0, size = fCol.size(); i < size; i++) {
				TableMatrixMediator.Col col = null;
				try {
					col = (TableMatrixMediator.Col) fCol.get(i);
				} catch (ClassCastException e) {
					col = null;
				}
				if (col == null)
					continue;
				TableMatrixMediator.TableModelElement elem = col;
				if (elem.fFigure == null)
					continue;
				if (elem.fFigure == childFigure) {
					TableMatrixMediator.IntVector vector = col.fCells;
					if (vector != null) {
						int numCell = vector.size();
						Rectangle rect = null;
						for (int j = 0; j < numCell; j++) {
							int k = vector.get(j);
							if ((k < 0) || (k >= fCell.size()))
								continue;
							TableMatrixMediator.Cell cell = null;
							try {
								cell = (TableMatrixMediator.Cell) fCell.get(k);
							} catch (ClassCastException e) {
								cell = null;
							}
							if (cell == null)
								continue;
							if (rect == null)
								rect = cell.getCopy();
							else
								rect.union(cell);
						}
						return rect;
					}
					return null;
				}
			}
			return null;
		}
		return null;
	}
	/**
	 * Same as getColRect for a column group: the union of the cells of every column in the group,
	 * or null when there are none.
	 */
	public Rectangle getColGroupRect(IFigure childFigure) {
		if ((fColGroup != null) && (fCol != null)) {
			for (int i = 0, size = fColGroup.size(); i < size; i++) {
				TableMatrixMediator.ColGroup colGroup = null;
				try {
					colGroup = (TableMatrixMediator.ColGroup) fColGroup.get(i);
				} catch (ClassCastException e) {
					colGroup = null;
				}
				if (colGroup == null)
					continue;
				TableMatrixMediator.TableModelElement elem = colGroup;
				if (elem.fFigure == null)
					continue;
				if (elem.fFigure == childFigure) {
					TableMatrixMediator.IntVector vector = colGroup.fCols;
					if (vector != null) {
						Rectangle ret = null;
						for (int j = 0, numCol = vector.size(); j < numCol; j++) {
							int k = vector.get(j);
							if ((k < 0) || (k >= fCol.size()))
								continue;
							TableMatrixMediator.Col col = null;
							try {
								col = (TableMatrixMediator.Col) fCol.get(k);
							} catch (ClassCastException e) {
								col = null;
							}
							if (col == null)
								continue;
							TableMatrixMediator.IntVector cells = col.fCells;
							if (cells == null)
								continue;
							for (int l = 0, numCell = cells.size(); l < numCell; l++) {
								int m = cells.get(l);
								if ((m < 0) || (m >= fCell.size()))
									continue;
								TableMatrixMediator.Cell cell = null;
								try {
									cell = (TableMatrixMediator.Cell) fCell.get(m);
								} catch (ClassCastException e) {
									cell = null;
								}
								if (cell == null)
									continue;
								if (ret == null)
									ret = cell.getCopy();
								else
									ret.union(cell);
							}
						}
						return ret;
					}
					return null;
				}

			}
			return null;
		}
		return null;
	}
	/**
	 * add BlockInfo which is an LineBox related to a table
	 * when added object is valid and compares fCaption.fFigure to getOwner, add to fCaption member variable
	 * @param info is BlockInfo added to table
	 */
	public void addToTable(BlockInfo info) {
		// Ignored during calculateMatrix and for zero-width boxes; the caption's box is held
		// separately for endBlock, and every other box joins blockBox, where prepareBlock unions
		// them when custom elements exist.
		if (fInCalcMatrix)
			return;
		if (info.width <= 0) {
			// blocks without width are not added
			return;
		}
		if (fCaption != null) {
			if (fCaption.fFigure != null) {
				IFigure owner = info.getOwner();
				if (owner != null) {
					if (owner == fCaption.fFigure) {
						fCaption.fBlockInfo = info;
						return;
					}
				}
			}
		}
		((CompositeBox) blockBox).add(info);
	}

	/**
	 * check should show icons or not
	 * @return true when the model images visual cue is shown
	 */
	public boolean showIcons() {
		if (flowFigure != null) {
			Style style = flowFigure.getStyle();
			if (style != null) {
				return style.showVisualCue(260);
			}
		}
		return false;
	}

}
