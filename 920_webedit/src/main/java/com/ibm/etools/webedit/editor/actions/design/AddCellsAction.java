/*
 * Adds table rows or columns through a dialog. getCommandForExec opens a CellActionDialog preset
 * to row or column mode. When the cached update command can report a table size, the dialog is
 * limited to it. The user's choice becomes a new TableAddRowColumnCommand.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.commands.TableAddRowColumnCommand;
import com.ibm.etools.webedit.commands.table.CellActionDialog;
import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

/**
 * Adds cells to a table
 */
public class AddCellsAction extends HTMLEditorAction {
	/**
	 * Created lazily by getCommandForUpdate as a one-row insert and then reused; its matrix
	 * supplies the table size shown in the dialog.
	 */
	private TableAddRowColumnCommand commandForUpdate = null;
	private boolean isRow = false;
	public AddCellsAction(String actionId, String text, boolean isRow) {
		super(actionId, text);
		this.isRow = isRow;
	}
	public AddCellsAction(String actionId, String text, String group, boolean isRow) {
		super(actionId, text, group);
		this.isRow = isRow;
	}
	protected Command getCommandForExec() {
		HTMLEditDomain target = getTarget();
		if (target == null)
			return null;
		CellActionDialog dlg = new CellActionDialog(target.getDialogParent());
		dlg.setRow(isRow);
		// These defaults reach the dialog unchanged unless the update command supplies a matrix.
		int numCols = 1000;
		int numRows = 1000;
		Command command = getCommandForUpdate();
		if (command != null && command instanceof TableAddRowColumnCommand) {
			TableAddRowColumnCommand tblcmd = (TableAddRowColumnCommand)command;
			TableEditMatrix matrix = tblcmd.getMatrix();
			numCols = matrix.getNumCols();
			numRows = matrix.getNumRows();
		}
		dlg.setTableSize(numRows, numCols);
		if (dlg.open() == Window.OK) {
			// The command's third argument is the negation of isBefore, so choosing "before"
			// passes false and choosing "after" passes true.
			return new TableAddRowColumnCommand(dlg.isRow(), dlg.getNum(), !dlg.isBefore());
		}
		return null;
	}
	protected Command getCommandForUpdate() {
		if (commandForUpdate == null)
			commandForUpdate = new TableAddRowColumnCommand(true, 1, true);
		return commandForUpdate;
	}
}
