package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.table.TableEditMatrix;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Base of the commands that edit the table of the current selection. getTableElement takes the
 * table and the cell (td) the selection is in: with a node list selected, the table of its cells;
 * otherwise the cell and table holding the focused node, or the caret when no node is focused.
 */
public abstract class AbstractTableCommand extends SimpleEditRangeCommand {

	/** the TABLE of the selection, set by getTableElement */
	protected Element table = null;
	/** the TD/TH holding the focused node or the caret, set by getTableElement */
	protected Element td = null;

	public AbstractTableCommand(String label) {
		super(label);
	}

	/**
	 * Takes the table and the cell of the current selection into table and td.
	 * @return the TABLE element, or null when the selection is in no table
	 */
	protected Element getTableElement() {
		table = null;
		td = null;
		EditModelQuery query = getEditQuery();
		if (query == null)
			return null;
		TableEditMatrix finder = new TableEditMatrix(query, null);
		Node node = getFocusedNode();
		if (node == null) {
			Range range = getRange();
			if (range != null)
				node = range.getStartContainer();
		}
		if (node != null) {
			td = finder.getCellElement(node);
			table = finder.getTableElement(td != null ? td : node);
		}
		NodeList nodeList = getNodeList();
		if (table == null && nodeList != null && nodeList.getLength() > 0) {
			table = finder.getTableElement(nodeList);
			if (table == null)
				table = finder.getTableElement(nodeList.item(0));
		}
		return table;
	}

	/**
	 * @return true when the focused node is the cell itself (the cell is selected as a node)
	 */
	protected boolean isCellFocused() {
		return td != null && getFocusedNode() == td;
	}

	/**
	 * The table and the cell are taken from the selection the command runs on.
	 */
	protected boolean validateState() {
		getTableElement();
		return super.validateState();
	}

}
