package com.ibm.etools.siteedit.layout.commands;

import com.ibm.etools.webedit.commands.TableEditCommand;
import com.ibm.etools.webedit.commands.table.CellRect;
import com.ibm.etools.webedit.commands.table.TableMatrix;

/**
 * Command for LayoutHelper operations
 */
public class LayoutEditCommand extends TableEditCommand {
	private short operation = 0;

	public LayoutEditCommand(short op) {
		super(op);
		operation = op;
	}
	public LayoutEditCommand(short operation, short colrow, short insert, int count) {
		super(operation, colrow, insert, count);
		this.operation=operation;
	}


	/**
	 * Override the canExecute method to handle deleting entire table
	 */
	public boolean canDoExecute() {
		// The superclass verdict is kept and returned unless one of the delete checks below
		// refuses.
		boolean answer = super.canDoExecute();
		// operation 4 is delete
		if (operation == 4) {
			int numCols = getNumCols();
			int numRows = getNumRows();
			// the only column or row can't be deleted
			if (colrow == 2 && numCols == 1) {
				return false;
			}
			if (colrow == 1 && numRows == 1) {
				return false;
			}
			// check the current selection
			TableMatrix matrix = getMatrix();
			// Deleting a selection that spans every column, or every row, would empty the layout,
			// so it is refused. For example, a selection 3 wide in a 3-column layout cannot be
			// column-deleted.
			if (matrix != null) {
				CellRect contentRect = matrix.getRectangle(getNodeList());
				if (contentRect != null) {
					if ((colrow == 2) && (contentRect.width == numCols)) {
						return false;
					}
					if ((colrow == 1) && (contentRect.height == numRows)) {
						return false;
					}
				}
			}
		}

		return answer;
	}

}
