/*
 * Saves the current selection before a document-level edit and puts it back afterwards.
 * storeSelection must run before restoreSelection. Otherwise the fields are null and the restore
 * does nothing.
 */
package com.ibm.etools.webedit.common.commands;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Implements operations of doc level EditCommand.
 */
public abstract class DocLevelEditCommand extends EditRangeCommand {

	private NodeList nodeList;
	private Node focus;
	private RangeKeeper keeper;

	/**
	 * Constructor for DocLevelEditCommand
	 */
	public DocLevelEditCommand(String name) {
		super(name);
	}

	protected final void storeSelection() {
		nodeList = getNodeList();
		focus = getFocusedNode();

		Range range = getRange();
		if (range != null) {
			// The range is copied into a RangeKeeper so that it can be restored after the edit
			// changes the document.
			keeper = new RangeKeeper(range, true);
		}
	}

	protected final void restoreSelection() {
		// A saved node list takes priority. The range and focus are used only when no node list
		// was stored.
		if (nodeList != null) {
			setNodeList(nodeList);
		} else if (keeper != null) {
			keeper.restoreRange();
			Range r = keeper.getRange();
			setRange(r, focus);
		}

		// Clearing the fields means each store is used by one restore; a second restore without a
		// new store does nothing.
		nodeList = null;
		focus = null;
		keeper = null;
	}
}
