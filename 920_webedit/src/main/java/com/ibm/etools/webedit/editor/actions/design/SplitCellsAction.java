/*
 * Opens a cell-split dialog for the selected table cell and turns the answer into a
 * TableSplitCellCommand. The dialog is primed from a cached update command: its matrix gives the
 * table size, and its target cell gives the spans that limit splitting. On OK, a new command is
 * built from the dialog's row-or-column choice, count and position.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.TableSplitCellCommand;
import com.ibm.etools.webedit.commands.table.CellActionDialog;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.w3c.dom.Element;

/**
 * Action to split cells of a selected Table
 *
 */
public class SplitCellsAction extends HTMLEditorAction {

	/**
	 * Created once and reused for every enablement check and for priming the dialog.
	 */
	private TableSplitCellCommand commandForUpdate = null;
	
	/**
	 * SplitCellsAction constructor comment.
	 * @param text
	 */
	public SplitCellsAction(String id, String text) {
		super(id, text);
	}
	public SplitCellsAction(String id, String text, String image) {
		super(id, text, image);
	}
	
	/**
	 * Returns the command for the execution of this action
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;
		CellActionDialog dlg = new CellActionDialog(target.getDialogParent());
		
		// Fallback table size, used when the update command is not a TableSplitCellCommand.
		int numCols = 1000;
		int numRows = 1000;
		int rowspan = 1;
		int colspan = 1;
		
		Command command = getCommandForUpdate();
		if (command != null && command instanceof TableSplitCellCommand) {
			TableSplitCellCommand tblcmd = (TableSplitCellCommand) command;
			TableEditMatrix matrix = tblcmd.getMatrix();
			numCols = matrix.getNumCols();
			numRows = matrix.getNumRows();
			Element td = tblcmd.getTargetCell();
			if (td != null) {
				rowspan = matrix.getRowSpan(td);
				colspan = matrix.getColSpan(td);
			}
		}
		// Spans below 2 become -1 before setSplitLimit; for a cell with rowspan 3 and colspan 1,
		// the dialog gets (3, -1).
		if (colspan < 2)
			colspan = -1;
		if (rowspan < 2)
			rowspan = -1;
		dlg.setTableSize(numRows, numCols);
		dlg.setSplitLimit(rowspan, colspan);
		dlg.split();
		// Cancel returns null; the last constructor argument is the negation of isBefore.
		if (dlg.open() == IDialogConstants.OK_ID) {
			// create command
			return new TableSplitCellCommand(dlg.isRow(), dlg.getNum(), !dlg.isBefore());
		}

		return null;
	}
	/**
	 * Returns the command for the update of this action
	 */
	protected Command getCommandForUpdate() {
		// Built lazily in row mode with count 2 and the third flag set to true.
		if(commandForUpdate == null)
			commandForUpdate = new TableSplitCellCommand(true, 2, true);
		return commandForUpdate;
	}
}
