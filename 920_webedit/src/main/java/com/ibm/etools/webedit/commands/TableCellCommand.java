package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Base class for TD commands
 */
public abstract class TableCellCommand extends TableBaseCommand {
	
	/**
	 * @param label String - label to display with Redo and Undo
	 */
	public TableCellCommand(String label) {
		super(label);
	}

	/**
	 * Delete the Contents of the table cells
	 * @param nodeList NodeList - TDs
	 * @return boolean false if there is no node list or no edit query, true otherwise
	 */
	protected boolean deleteContents(NodeList nodeList) {
		if (nodeList == null) return false;
		EditModelQuery query = getEditQuery();
		if (query == null)
			return false;
		
		Node caretPos = null;
		Range caretRange = getRange();
		if (caretRange != null) {
			caretPos = caretRange.getEndContainer();
		}
		for (int i=0; i<nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			// Empty cells are skipped, and only cell elements lose their children; other nodes in
			// the list are left alone.
			if (node != null && node.hasChildNodes()) {
				if (node.getNodeType() == Node.ELEMENT_NODE && query.isCellElement((Element)node)) {
					// Before the caret's container is removed, the caret moves to the start of the
					// cell holding it; clearing caretPos keeps later cells from moving it again.
					if (caretPos != null && query.isAncestor(node, caretPos)) {
						caretRange.setStart(node, 0);
						caretRange.collapse(true);
						setRange(caretRange);
						caretPos = null;
					}
					Node child = node.getFirstChild();
					while (child != null) {
						// The next sibling is read before removal, because the removed child no
						// longer links to it.
						Node next = child.getNextSibling();
						node.removeChild(child);
						child = next;
					}
				}
			}
		}
		return true;
	}
}
