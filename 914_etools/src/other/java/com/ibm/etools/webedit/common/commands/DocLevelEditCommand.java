package com.ibm.etools.webedit.common.commands;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Edit range command that can store the current selection (node list or
 * range) and restore it later.
 */
public abstract class DocLevelEditCommand extends EditRangeCommand {
	private NodeList nodeList;
	private Node focus;
	private RangeKeeper keeper;

	/**
	 * @param lbl java.lang.String
	 */
	public DocLevelEditCommand(String lbl) {
		super(lbl);
	}

	/**
	 * Saves the current selection
	 */
	protected final void storeSelection() {
		nodeList = getNodeList();
		focus = getFocusedNode();

		Range r = getRange();
		if (r != null)
			keeper = new RangeKeeper(r, true);
	}

	/**
	 * Restores the selection as stored.
	 */
	protected final void restoreSelection() {
		if (nodeList != null)
			setNodeList(nodeList);
		else if (keeper != null) {
			keeper.restoreRange();
			setRange(keeper.getRange(), focus);
		}
		nodeList = null;
		focus = null;
		keeper = null;
	}
}
