package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.RangeCommand;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * An abstract super class of the edit command applied to a document.
 * This class is used for the command of the changing a xmlns attribute of a root element
 */
public abstract class DocLevelEditCommand extends SimpleEditRangeCommand {
	private NodeList nodeList;
	private Node focus;
	private RangeKeeper keeper;

	/**
	 * constructor
	 */
	public DocLevelEditCommand(String label) {
		super(label);
	}

	/**
	 * store selection information
	 */
	protected final void storeSelection() {
		// A stored node list takes precedence over the range at restore time; the range is kept
		// only as a fallback.
		nodeList = getNodeList();
		focus = getFocusedNode();
		Range range = getRange();
		if (range != null) {
			// RangeKeeper holds the range so it can be rebuilt after the document edit moves its
			// boundaries.
			keeper = new RangeKeeper(range,true);
		}
	}

	/**
	 * restore selection information
	 */
	protected final void restoreSelection() {
		if (nodeList != null) {
			setNodeList(nodeList);
		}
		else if (keeper != null) {
			keeper.restoreRange();
			setRange(keeper.getRange(), focus);
		}
		// Clears state so each store/restore pair stands alone and a second restore does nothing.
		nodeList = null;
		focus = null;
		keeper = null;
	}
}
