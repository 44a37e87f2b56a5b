package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.TableEditMatrix;

import org.w3c.dom.Element;

/**
 * Splits the cell of the caret into rows or into columns (the matrix keeps a row split within the
 * cell's rowspan when it spans rows); the new cells go after the cell's content (below it, on its
 * right) or before it.
 */
public class TableSplitCellCommand extends TableBaseCommand {
	private final boolean isRow;
	private final int num;
	private final boolean after;

	/**
	 * @param row true to split into rows, false into columns
	 * @param num how many cells the cell is split into
	 * @param after true to add the new cells after the cell (below it, on its right), false
	 *        before it
	 */
	public TableSplitCellCommand(boolean row, int num, boolean after) {
		super(row ? CommandLabel.LABEL_TABLE_SPLIT_INTO_ROW : CommandLabel.LABEL_TABLE_SPLIT_INTO_COL);
		this.isRow = row;
		this.num = num;
		this.after = after;
	}

	/**
	 * @return the matrix of the table of the caret, built again from the current table (null
	 *         when the caret is in no table)
	 */
	public TableEditMatrix getMatrix() {
		return getMatrix(true);
	}

	/**
	 * @return the cell the command splits (the cell of the caret), or null
	 */
	public Element getTargetCell() {
		return getCellElement();
	}

	/**
	 * Runs on the cell of the caret only, not on a selection of cells.
	 */
	protected boolean canExecuteTableAction() {
		if (getNodeList() != null || getCellElement() == null || num < 1)
			return false;
		return super.canExecuteTableAction();
	}

	protected void executeTableAction() {
		Element td = getCellElement();
		TableEditMatrix matrix = getMatrix(true);
		if (td == null || matrix == null)
			return;
		if (isRow)
			matrix.splitRows(td, num, after ? TableEditMatrix.BELOW : TableEditMatrix.ABOVE, getRange());
		else
			matrix.splitColumns(td, num, after ? TableEditMatrix.TO_RIGHT : TableEditMatrix.TO_LEFT, getRange());
		updateSelection();
	}
}
