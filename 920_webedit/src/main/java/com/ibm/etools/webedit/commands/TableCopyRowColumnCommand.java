package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Command to copy rows or columns of a table to the clipboard.
 * Only a selection covering full rows (or full columns) can be copied.
 */
public class TableCopyRowColumnCommand extends TableRowColumnCommand {

	private boolean isrow = true;
		
	/**
	 * Constructor
	 * @param row boolean - true is this command is for row operation, otherwise, this is for column operation.
	 * @see TableBaseCommand#TableBaseCommand(String)
	 */
	public TableCopyRowColumnCommand(boolean row) {
		super(row ? CommandLabel.LABEL_TABLE_COPY_ROWS : CommandLabel.LABEL_TABLE_COPY_COLS);
		isrow = row;
	}

	/**
	 * @return boolean true if command is executable
	 */
	@Override
	protected boolean canExecuteTableAction() {
		// The second argument is true only for column commands.
		TableEditMatrix matrix = getMatrix(true, !isrow);
		if (matrix == null)
			return false;
		CellRect rect = getRectangle(matrix);
		if (rect == null)
			return false; 
		// Copying needs full rows or full columns: the rectangle spans every column for rows, or
		// every row for columns.
		return isrow ? (rect.width == matrix.getNumCols()) : (rect.height == matrix.getNumRows());
	}

	/**
	 * Copies the selected rows or columns to the clipboard.
	 */
	@Override
	protected void executeTableAction() {
		TableEditMatrix matrix = getMatrix(true, !isrow);
		if (matrix == null)
			return;
		CellRect rect = getRectangle(matrix);
		if (rect == null)
			return;

		// create clipboard data.
		StringBuffer buf = matrix.getTableSource(rect);
		if (buf != null) {
			// copy to clipboard (3: rows, 4: columns)
			setClipboardData(buf.toString(), isrow ? 3 : 4);
		}
	}

	/**
	 * Create rectangle based on selection.
	 * @param matrix TableEditMatrix (Used only for creating CellRect.)
	 * @return CellRect
	 */
	private CellRect getRectangle(TableEditMatrix matrix) {
		NodeList nlist = getNodeList();
		if (nlist != null) {
			// An explicit node selection takes priority over the caret cell.
			return matrix.getRectangle(nlist);
		} else {
			Element tdTag = getCellElement();
			// With no node selection, the whole row or column through the current cell is used; a
			// null or empty result yields null, which disables the command.
			TableRowColumnData data = isrow ? matrix.getRows(tdTag) : matrix.getColumns(tdTag);
			NodeList list = (data != null) ? data.getAll() : null;
			if ((list != null) && (list.getLength() > 0)) {
				return matrix.getRectangle(list);
			}
		}
		return null;
	}
}
