/*
 * Moves the rows or columns described by sourceData next to the focused cell. The source cells'
 * bounding rectangle is serialized to table markup and parsed into a new table element, which is
 * pasted after or before the focused cell's row or column. Only when that paste yields a cell are
 * the source rows or columns deleted (if deleteSource) and the caret placed in the returned cell.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Move TR or TD/TH(column)
 * Selected column is included child/parent row, parent column, drag and drop
 */
public class TableMoveRowColumnCommand extends TableRowColumnCommand {

	/**
	 * Picks the code passed to pasteRows or pasteColumns: true selects 3 for rows and 1 for
	 * columns, false selects 4 and 2.
	 */
	private boolean after = true;
	private boolean deleteSource = true;			// delete source or not
	
	private TableRowColumnData sourceData = null;
	
	public TableMoveRowColumnCommand(TableRowColumnData sourceData, boolean after, boolean deleteSource) {
		super(CommandLabel.LABEL_MOVE_TAGS);
		this.sourceData = sourceData;
		this.after = after;
		this.deleteSource = deleteSource;
	}
	/* (not Javadoc)
	 * return true if the command can be executed
	 *
	 * @return boolean
	 */
	protected boolean canExecuteTableAction() {
		if(sourceData == null)
			return false;

		TableEditMatrix matrix = getMatrix(true, true);
		if(matrix == null) 
			return false;
		Element td = getCellElement();
		if(td == null) 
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
		
		if(sourceData == null) 
			return;
		
		NodeList cellList = sourceData.getAll();
		if(cellList == null)
			return;
		
		Element td = getCellElement();
		if(td == null) 
			return;

		TableEditMatrix matrix = getMatrix(true, true);
		if(matrix == null) 
			return;

		CellRect rect = matrix.getRectangle(cellList);
		if(rect == null) 
			return;
		// The source is captured as text before anything changes, so the later paste does not
		// depend on source cells that may then be deleted.
		StringBuffer buf = matrix.getTableSource(rect);
		if(buf == null) 
			return;
		
		//if destination is included in source, do nothing
		for(int i = 0; i < cellList.getLength(); i++) {
			// Compared by identity, so dropping a selection onto one of its own cells returns with
			// no change.
			if(cellList.item(i) == td) {
				return;
			}
		}
		
		Range range = getRange();
		
		Element insTbl = matrix.getTableElement(buf.toString(), getDocument(td));

		Element cell = null;
		if(sourceData.isRow()) {
			cell = matrix.pasteRows(td, insTbl, after ? (short) 3 : (short) 4, range, true);
		}
		else {
			cell = matrix.pasteColumns(td, insTbl, after ? (short) 1 : (short) 2, range, true);
		}
		// A null result from the paste leaves the source rows or columns in place and the range
		// untouched.
		if(cell != null) {
			if(deleteSource) {
				if(sourceData.isRow()) 
					deleteRow(cellList, true);
				else 
					deleteColumn(cellList, true);
			}
			range.setStart(cell, 0);
			range.collapse(true);
			setRange(range);
		}
	}
}
