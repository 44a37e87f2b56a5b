package com.ibm.etools.rpe.html.internal.commands;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Node;

/**
 * Adds a table row after the row that holds the given node. The new row has one empty cell
 * (same TD/TH name and colspan) for each cell of that row. Written: the class is in no part.
 */
public class AddTableRowCommand extends Command {

	private final Node target;
	private Node newRow;

	public AddTableRowCommand(Node target) {
		this.target = target;
	}

	/** The row holding the target node, or null when the node is not inside a TR. */
	private Node findRow() {
		Node n = target;
		while (n != null && !"TR".equalsIgnoreCase(n.getNodeName())) { //$NON-NLS-1$
			n = n.getParentNode();
		}
		return n;
	}

	public boolean canExecute() {
		Node row = findRow();
		return row != null && row.getParentNode() != null;
	}

	public void execute() {
		Node row = findRow();
		if (row == null || row.getParentNode() == null) {
			return;
		}
		newRow = row.getOwnerDocument().createElement(row.getNodeName());
		for (Node c = row.getFirstChild(); c != null; c = c.getNextSibling()) {
			String name = c.getNodeName();
			if ("TD".equalsIgnoreCase(name) || "TH".equalsIgnoreCase(name)) { //$NON-NLS-1$ //$NON-NLS-2$
				org.w3c.dom.Element cell = row.getOwnerDocument().createElement(name);
				String span = ((org.w3c.dom.Element) c).getAttribute("colspan"); //$NON-NLS-1$
				if (span != null && span.length() > 0) {
					cell.setAttribute("colspan", span); //$NON-NLS-1$
				}
				newRow.appendChild(cell);
			}
		}
		row.getParentNode().insertBefore(newRow, row.getNextSibling());
	}

	public boolean canUndo() {
		return newRow != null && newRow.getParentNode() != null;
	}

	public void undo() {
		if (canUndo()) {
			newRow.getParentNode().removeChild(newRow);
		}
	}

	public void redo() {
		execute();
	}
}
