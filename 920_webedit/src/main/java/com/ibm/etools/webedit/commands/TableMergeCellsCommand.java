/*
 * Merges table cells, either the selected ones (DIR_NONE) or the focused cell with its neighbour
 * above, below, left or right, delegating the work to TableEditMatrix. canExecuteTableAction first
 * checks that the selection suits the mode, then the parent's checks, then that the document
 * allows colspan on TD. executeTableAction performs the merge and then resets the caret or
 * selection.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class TableMergeCellsCommand extends TableCellCommand {
	/**
	 * In executeTableAction these map to TableEditCommand direction constants: ABOVE and BELOW to
	 * the row merge, LEFT and RIGHT to TO_LEFT and TO_RIGHT.
	 */
	public static final int DIR_NONE = 0;
	public static final int DIR_ABOVE = 1;
	public static final int DIR_BELOW = 2;
	public static final int DIR_LEFT = 3;
	public static final int DIR_RIGHT = 4;
	
	private int dir = DIR_NONE;

public TableMergeCellsCommand(int dir) {
	// The label depends on the mode: selected cells, rows for above/below, or columns for
	// left/right.
	super(dir == DIR_NONE ? CommandLabel.LABEL_TABLE_JOIN_SELECTED_CELLS : ((dir == DIR_ABOVE || dir == DIR_BELOW) ? CommandLabel.LABEL_TABLE_JOIN_ROWS : CommandLabel.LABEL_TABLE_JOIN_COLS));
	this.dir = dir;
}


protected boolean canExecuteTableAction() {
	NodeList nodeList = getNodeList();
	// DIR_NONE needs a non-empty selection that the matrix can merge; the directional modes need
	// no selection and a focused cell.
	if(dir == DIR_NONE) {
		if(nodeList == null || nodeList.getLength() == 0) return false;
		
		TableEditMatrix matrix = getMatrix(true);
		if(matrix == null) return false;
		if(!matrix.canMergeCells(nodeList)) return false;
	} else {
		if(nodeList != null) return false;
		if(getCellElement() == null) return false;
	}

	if(!super.canExecuteTableAction()) return false;
	
	EditModelQuery query = getEditQuery();
	if(query == null) return false;

	IDOMModel model = getModel();
	if(model == null) return false;
	
	// The final check is whether the document accepts a colspan attribute on TD.
	return query.isAttributeAvailable("TD","colspan",model.getDocument());
}

protected void executeTableAction() {
	TableEditMatrix matrix = getMatrix(true);
	if(matrix == null) return;

	switch(dir) {
	case DIR_NONE: {
		NodeList c = getNodeList();
		if(c == null) return;
		// After merging, the caret collapses at the first node of the returned list.
		c = matrix.mergeCells(c, getRange());

		Document doc = getDocument();
		if(c != null && doc instanceof DocumentRange) {
			Range r = ((DocumentRange)doc).createRange();
			r.setStart(c.item(0), 0);
			r.setEnd(c.item(0), 0);
			setRange(r);
		}
		}break;

	case DIR_ABOVE:
	case DIR_BELOW: {
		Element td = getCellElement();
		if(td == null) return;
		Range range = getRange();
		int rowspan = matrix.getRowSpan(td);
		// Asks for one more row than the cell spans. For example, rowspan 1 becomes 2, absorbing
		// the cell above or below.
		Element new_td = matrix.mergeRows(td, rowspan + 1 , dir == DIR_ABOVE ? TableEditCommand.ABOVE : TableEditCommand.BELOW, range);
		// mergeRows may return a different surviving cell; storing it keeps later steps on that
		// cell.
		if(new_td != td) {
			td = new_td;
			setCellElement(td);
		}
		matrix.adjustRowSpan(td, range);

		// focused node might be deleted
		updateSelection();
		}break;
	
	case DIR_LEFT:
	case DIR_RIGHT: {
		Element td = getCellElement();
		if(td == null) return;
		Range range = getRange();
		int colspan = matrix.getColSpan(td);
		// Asks for one more column than the cell spans, toward the left or right.
		matrix.mergeColumns(td, colspan + 1 , dir == DIR_LEFT ? TableEditCommand.TO_LEFT : TableEditCommand.TO_RIGHT, range);
		matrix.adjustRowSpan(td, range);

		// focused node might be deleted
		updateSelection();
		}break;
	}

}

}
