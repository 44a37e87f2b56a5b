package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Command to delete selected rows or columns of a table.
 */
public class TableDeleteRowColumnCommand extends TableRowColumnCommand {

	private boolean isrow = true;
	private boolean deleteContents = true;

	/**
	 * Constructor
	 * @param row boolean - true is this command is for row operation,
	 * otherwise, this is for column operation.
	 * @param deleteContent boolean - if true, contents also deleted.
	 * @see TableBaseCommand#TableBaseCommand(String)
	 */
	public TableDeleteRowColumnCommand(boolean row, boolean deleteContent) {
		super(row ? CommandLabel.LABEL_TABLE_DELETE_ROWS : CommandLabel.LABEL_TABLE_DELETE_COLS);
		isrow = row;
		deleteContents = deleteContent;
	}

	/**
	 * @return boolean true if command is executable
	 */
	@Override
	protected boolean canExecuteTableAction() {
		NodeList nlist = getNodeList();
		Element tdTag = getCellElement();
		// Something must be selected, either a node list or a caret cell.
		if ((nlist == null) && (tdTag == null))
			return false;	// can't delete

		// If the selection is not a rectangle, deletion is not allowed.
		if (nlist != null) {
			// Check if nodelist is same type of row or column.
			Object obj = getNodeListData();
			// A row selection cannot drive a column delete, nor the reverse.
			if ((obj instanceof TableRowColumnData) && (isrow != ((TableRowColumnData)obj).isRow())) {
				// different type.
				return false;
			}

			TableEditMatrix matrix = getMatrix(true, !isrow);
			// A node selection that does not form a rectangle cannot be deleted.
			CellRect rect = matrix.getRectangle(nlist);
			if (rect == null)
				return false;
		}
		// The superclass checks still apply after these extra checks pass.
		return super.canExecuteTableAction();
	}

	/**
	 * Delete Row or Column of the table based on command type.
	 */
	@Override
	protected void executeTableAction() {
		if (isrow) {
			// deleteContents is passed through unchanged.
			deleteRow(deleteContents);	
		} else {
			deleteColumn(deleteContents);
		}
	}

}
