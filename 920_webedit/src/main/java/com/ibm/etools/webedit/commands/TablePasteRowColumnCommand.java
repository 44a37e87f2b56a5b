/*
 * Pastes clipboard rows or columns after or before the focused cell. Both methods read the
 * clipboard, require its table type to be 3 for rows or 4 for columns, and strip it down to table
 * source. canExecuteTableAction parses that source and accepts it only if pasteRows or
 * pasteColumns, called with a null range and false, returns a cell. executeTableAction instead
 * parses it into a fragment, lets the "oc.paste.modifysource" subcommand act on it, pastes with
 * the live range, then runs "oc.paste.postexec" with a copy taken before pasting.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.editor.internal.actions.override.PasteCommandContextImpl;
import com.ibm.etools.webedit.transfers.TableTransfer;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.ranges.Range;

/*
 * paste rows, columns
 */
public class TablePasteRowColumnCommand extends TableRowColumnCommand {

	private boolean isrow = true;
	private boolean after = true;
	
	public TablePasteRowColumnCommand(boolean isrow, boolean after) {
		super(isrow ? CommandLabel.LABEL_TABLE_COPY_ROWS : CommandLabel.LABEL_TABLE_COPY_COLS);
		this.isrow = isrow;
		this.after = after;
	}

	protected boolean canExecuteTableAction() {
		TableEditMatrix matrix = getMatrix(true);
		if (matrix == null)
			return false;
		Element td = getCellElement();
		if (td == null)
			return false;
		String source = getTableClipboardData();
		if (source == null)
			return false;

		int type = TableTransfer.getTableType(source);
		if(isrow && type != 3)
			return false;
		if(!isrow && type != 4)
			return false;
		source = TableTransfer.getTableSource(source);
		Element insTbl = matrix.getTableElement(source, getDocument(td));
		if (insTbl == null)
			return false;

		if(isrow) {
			if(matrix.pasteRows(td, insTbl, after ? (short) 3 : (short) 4, null, false) != null)
				return true;
		}
		else {
			if(matrix.pasteColumns(td, insTbl, after ? (short) 1 : (short) 2, null, false) != null)
				return true;
		}

		return false;
	}

	protected void executeTableAction() {
		TableEditMatrix matrix = getMatrix(true);
		if (matrix == null)
			return;
		Element td = getCellElement();
		if (td == null)
			return;
		String source = getTableClipboardData();
		if (source == null)
			return;
		
		int type = TableTransfer.getTableType(source);
		if(isrow && type != 3)
			return;
		if(!isrow && type != 4)
			return;
		source = TableTransfer.getTableSource(source);
		DocumentFragment frag = matrix.getDocumentFragment(source, getDocument(td));
		PasteCommandContextImpl context = createCommandContext(frag);
		context.setType(context.getTableType(type));
		// Runs before the table element is taken from frag, so any change the subcommand makes to
		// the fragment is what gets pasted.
		execSubCommand(context, "oc.paste.modifysource"); //$NON-NLS-1$
		
		Element insTbl = matrix.tableElement(frag);
		if (insTbl == null)
			return;
		//keep a deep copy of the fragment before pasting
		DocumentFragment fragment = (DocumentFragment)frag.cloneNode(true);

		Range range = getRange();
		if(isrow) {
			matrix.pasteRows(td, insTbl, after ? (short) 3 : (short) 4, range, true);
		}
		else {
			matrix.pasteColumns(td, insTbl, after ? (short) 1 : (short) 2, range, true);
		}
		// The post-exec subcommand gets the copy made before pasting rather than frag itself.
		context.setSource(fragment);
		execSubCommand(context, "oc.paste.postexec"); //$NON-NLS-1$
	}
}
