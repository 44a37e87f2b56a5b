package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.TableEditMatrix;

import org.w3c.dom.Element;

/**
 * Adds rows or columns next to the cell of the caret: rows below it or above it, columns on its
 * right or on its left, as many as asked.
 */
public class TableAddRowColumnCommand extends TableBaseCommand {
	private final boolean isRow;
	private final int num;
	private final boolean after;

	/**
	 * @param row true to add rows, false to add columns
	 * @param num how many rows or columns to add
	 * @param after true to add them after the cell (below it, on its right), false before it
	 */
	public TableAddRowColumnCommand(boolean row, int num, boolean after) {
		super(row ? CommandLabel.LABEL_TABLE_ADD_ROWS : CommandLabel.LABEL_TABLE_ADD_COLS);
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
			matrix.addRows(td, after ? TableEditMatrix.BELOW : TableEditMatrix.ABOVE, num);
		else
			matrix.addColumns(td, after ? TableEditMatrix.TO_RIGHT : TableEditMatrix.TO_LEFT, num);
		updateSelection();
	}
}
