package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Base of the DOM edit helpers (remove, change, replace, clean up a tag...): they edit the
 * document and keep the caller's selection - a range or a list of selected nodes - pointing at
 * the same content.
 */
public abstract class AbstractEditRange {
	private Range range;
	private NodeList nodeList;

	protected AbstractEditRange(Range range) {
		this.range = range;
	}

	protected AbstractEditRange(NodeList nodeList) {
		this.nodeList = nodeList;
	}

	/** The selection range kept up to date by the edit, or null when a node list is selected. */
	public Range getRange() {
		return range;
	}

	/** The selected nodes kept up to date by the edit, or null when a range is selected. */
	public NodeList getNodeList() {
		return nodeList;
	}

	protected void setNodeList(NodeList nodeList) {
		this.nodeList = nodeList;
	}
}
