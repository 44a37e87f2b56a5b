package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.exceptions.TableReplaceCellsException;
import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Move TD, TH cells in a Table
 * Selected TD, TH cells in the specific cell, drag and drop
 * if the target cells cannot be replaced, throw TableReplaceCellsException
 */
public class TableMoveCellsCommand extends TableCellCommand {

	private NodeList cellList = null;
	private boolean deleteSource = true;			// delete source or not
	

	/**
	 * Move selected cells to the specific cell
	 * @param cellList cells to move
	 * @param deleteSource delete the contents of the source cells or not
	 */
	public TableMoveCellsCommand(NodeList cellList, boolean deleteSource) {
		super(CommandLabel.LABEL_MOVE_TAGS);
		this.cellList = cellList;
		this.deleteSource = deleteSource;
	}

	/* (not Javadoc)
	 * return true if the command can be executed
	 *
	 * @return boolean
	 */
	protected boolean canExecuteTableAction() {
		if (getNodeList() == null && getCellElement() == null)
			return false;
		return super.canExecuteTableAction();
	}
	/* (non-Javadoc)
	 * execute table action
	 *
	 * @see com.ibm.etools.webedit.commands.TableBaseCommand#executeTableAction()
	 */
	protected void executeTableAction() {
		
		EditModelQuery query = getEditQuery();
		if (query == null)
			return;
		if(cellList == null || cellList.getLength() == 0) {
			return;
		}
			
		TableEditMatrix matrix = getMatrix(cellList.item(0), true);
		if(matrix == null) {
			return;
		}
		CellRect rect = matrix.getRectangle(cellList);
		if(rect == null) {
			return;
		}
		Element td = getCellElement();
		// Dropping onto the top-left cell of the selected block would move it onto itself, so
		// nothing is done.
		if(td == null || td == matrix.getElement(rect.y, rect.x)) {
			return;
		}
		
		StringBuffer buf = matrix.getTableSource(rect);
		if(buf == null) {
			return;
		}

		// The matrix is rebuilt over the whole table after the source block has been read, so
		// placement uses the full table rather than the matrix built from the first selected cell.
		matrix = getMatrix(true, true);
		
		Element insTbl = matrix.getTableElement(buf.toString(), getDocument(td));
		
		replaceCells(matrix, insTbl);
	}

	private boolean replaceCells(TableEditMatrix matrix, Element insTbl) {
		Range range = getRange();
		if(range == null || !range.getCollapsed()) {
			return false;
		}
		Node cursor = getFocusedNode();
		if(cursor == null) {
			cursor = range.getStartContainer();
		}
		if(cursor == null) {
			return false;
		}
		Element cell = matrix.getCellElement(cursor);
		if(cell == null) {
			return false;
		}
		int index = matrix.getIndex(cell);
		int rows = matrix.getNumRows();
		int cols = matrix.getNumCols();
		if(rows <= 0 || cols <= 0) {
			return false;
		}
		
		// The matrix index is row-major: with 4 columns, index 9 gives row 2, column 1.
		int row = index / cols;
		int col = index % cols;

		TableEditMatrix pasteDataMatrix = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());
		pasteDataMatrix.createMatrixByTable(insTbl);
		
		// The target block has the pasted table's size with its top-left at the cursor cell, e.g.
		// a 2x3 paste at row 1, column 2 covers rows 1-3, columns 2-3.
		CellRect rect = new CellRect(0, 0, pasteDataMatrix.getNumCols(), pasteDataMatrix.getNumRows());
		rect.x += col;
		rect.y += row;
		
		NodeList replacedCells = matrix.getCells(rect);
		if(replacedCells == null) 
			return false;
		// The check comes before any source contents are deleted, so a refused drop leaves the
		// document unchanged.
		if(!matrix.canReplaceCells(replacedCells, insTbl)) {
			throw new TableReplaceCellsException(false);
		}

		// Source contents are cleared before replacement; deleting afterwards could clear cells
		// that now hold the moved data.
		if(deleteSource) {
			if(!deleteContents(cellList)) {
				return false;
			}
		}

		NodeList replaced = matrix.replaceCells(replacedCells, insTbl);
		if(replaced != null) {
			setNodeList(replaced);
		}
		else {
			// When replaceCells returns no list, the matrix is rebuilt and the caret is put at the
			// start of the new top-left cell.
			matrix = getMatrix(true);
			Element replacedCell = matrix.getElement(rect.y, rect.x);
			if(replacedCell != null) {
				range.setStart(replacedCell, 0);
				range.collapse(true);
				setRange(range);
			}
		}
		return true;
	}
}
