package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.editor.internal.actions.override.CopyCommandContextImpl;
import com.ibm.etools.webedit.editor.internal.actions.override.PasteCommandContextImpl;
import com.ibm.etools.webedit.editor.internal.actions.override.SubCommandUtil;
import com.ibm.etools.webedit.transfers.TableTransfer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the table commands (select, border, cells, rows and columns). A subclass tells whether it
 * can run (canExecuteTableAction) and does its work (executeTableAction) on the table of the
 * current selection; the base gives the table, its row group and cell, the table matrix, the
 * table clipboard and the sub commands of the action the command was made by.
 */
public abstract class TableBaseCommand extends AbstractTableCommand {

	private TableEditMatrix matrix = null;
	private SubCommandUtil util = null;

	/**
	 * @param label String - label to display with Redo and Undo
	 */
	public TableBaseCommand(String label) {
		super(label);
	}

	/**
	 * Table edits change more than the selected range, so the model events are buffered.
	 */
	protected boolean bufferModelEvent() {
		return true;
	}

	protected boolean canDoExecute() {
		if (getTableElement() == null)
			return false;
		return canExecuteTableAction();
	}

	protected void doExecute() {
		if (getTableElement() == null)
			return;
		executeTableAction();
	}

	/**
	 * @return true if the command can run on the table of the selection
	 */
	protected boolean canExecuteTableAction() {
		return table != null;
	}

	/**
	 * Does the work of the command on the table of the selection.
	 */
	protected abstract void executeTableAction();

	/**
	 * @return the cell (TD/TH) of the selection, or null
	 */
	protected Element getCellElement() {
		return td;
	}

	/**
	 * Replaces the cell of the selection, for a cell an edit has put in its place.
	 */
	protected void setCellElement(Element cell) {
		td = cell;
	}

	/**
	 * @return the row group (TBODY/THEAD/TFOOT) of the selected cells or of the cell, or null
	 */
	protected Element getTbodyElement() {
		TableEditMatrix m = getMatrixObject();
		NodeList nodeList = getNodeList();
		if (nodeList != null)
			return m.getTBodyElement(nodeList);
		return td != null ? m.getTbody(td) : null;
	}

	/**
	 * Returns the matrix of the table of the selection.
	 * @param rebuild true to build the grid again from the current table (false uses the grid
	 *        as last built, building it only when there is none)
	 * @param wholeTable true for the grid of the whole table, false for the grid of the row group
	 *        of the selection (the whole table when there is no row group)
	 * @return the matrix, or null when the selection is in no table
	 */
	protected TableEditMatrix getMatrix(boolean rebuild, boolean wholeTable) {
		if (table == null && getTableElement() == null)
			return null;
		boolean build = rebuild || matrix == null;
		TableEditMatrix m = getMatrixObject();
		if (build) {
			Element tbody = wholeTable ? null : getTbodyElement();
			if (tbody != null)
				m.createMatrixByTbody(tbody);
			else
				m.createMatrixByTable(table);
		}
		return m;
	}

	/**
	 * Returns the matrix of the row group of the selection (see getMatrix(boolean, boolean)).
	 */
	protected TableEditMatrix getMatrix(boolean rebuild) {
		return getMatrix(rebuild, false);
	}

	/**
	 * Returns the matrix of the table part holding the node: its row group, or the whole table
	 * when it is in none.
	 * @param rebuild true to build the grid again (see getMatrix(boolean, boolean))
	 * @return the matrix, or null when the node is in no table
	 */
	protected TableEditMatrix getMatrix(Node node, boolean rebuild) {
		boolean build = rebuild || matrix == null;
		TableEditMatrix m = getMatrixObject();
		if (build) {
			Element tbody = m.getTBodyElement(node);
			if (tbody != null) {
				m.createMatrixByTbody(tbody);
			} else {
				Element tbl = m.getTableElement(node);
				if (tbl == null)
					return null;
				m.createMatrixByTable(tbl);
			}
		}
		return m;
	}

	private TableEditMatrix getMatrixObject() {
		if (matrix == null)
			matrix = new TableEditMatrix(getEditQuery(), getCommandTarget().getActiveSubModelContext());
		return matrix;
	}

	/**
	 * @return the table data (type prefix and source) on the clipboard, or null when there is none
	 */
	protected String getTableClipboardData() {
		Clipboard clipboard = new Clipboard((Display) null);
		try {
			String str = (String) clipboard.getContents(TableTransfer.getInstance());
			return (str != null && str.length() > 0) ? str : null;
		} finally {
			clipboard.dispose();
		}
	}

	/**
	 * Puts table source on the clipboard: in the table format with its table type (the
	 * TableTransfer type codes), and as text for other applications. The sub commands of the
	 * action (request "oc.copy.addcontents") may add contents of their own.
	 * @param source the table source
	 * @param type the TableTransfer table type
	 */
	protected void setClipboardData(String source, int type) {
		if (source == null || source.length() == 0)
			return;
		Map contents = new LinkedHashMap();
		contents.put(TableTransfer.getInstance(), TableTransfer.setTableType(source, type));
		contents.put(TextTransfer.getInstance(), source);
		if (util != null) {
			CopyCommandContextImpl context = new CopyCommandContextImpl(util.getOverrideActionId());
			context.setTarget(getCommandTarget());
			context.setRequest("oc.copy.addcontents"); //$NON-NLS-1$
			context.setType(context.getTableType(type));
			context.setSource(getMatrixObject().getDocumentFragment(source, getDocument()));
			context.setSourceString(source);
			context.setContents(contents);
			util.execSubCommands(context);
		}
		Transfer[] transfers = (Transfer[]) contents.keySet().toArray(new Transfer[contents.size()]);
		Object[] data = contents.values().toArray();
		Clipboard clipboard = new Clipboard((Display) null);
		try {
			clipboard.setContents(data, transfers);
		} finally {
			clipboard.dispose();
		}
	}

	/**
	 * Sets the sub command runner of the action this command was made by.
	 */
	public void setSubCommandUtil(SubCommandUtil util) {
		this.util = util;
	}

	/**
	 * Creates the context given to the sub commands for pasted source.
	 */
	protected PasteCommandContextImpl createCommandContext(DocumentFragment source) {
		PasteCommandContextImpl context = new PasteCommandContextImpl(util != null ? util.getOverrideActionId() : null);
		context.setTarget(getCommandTarget());
		context.setSource(source);
		return context;
	}

	/**
	 * Runs the sub commands of the action for the request, with the current selection; the
	 * selection they leave becomes the command's.
	 */
	protected void execSubCommand(PasteCommandContextImpl context, String request) {
		if (util == null || context == null)
			return;
		context.setRequest(request);
		if (getNodeList() != null)
			context.setNodeList(getNodeList(), getNodeListData());
		else
			context.setRange(getRange(), getFocusedNode());
		util.execSubCommands(context);
		if (context.getNodeList() != null)
			setNodeList(context.getNodeList(), context.getNodeListData());
		else if (context.getRange() != null)
			setRange(context.getRange(), context.getFocusedNode());
	}
}
