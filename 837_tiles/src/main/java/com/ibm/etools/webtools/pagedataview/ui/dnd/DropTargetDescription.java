package com.ibm.etools.webtools.pagedataview.ui.dnd;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Where page data nodes are dropped in the editor: the target node, the editor's selection range and its design
 * view (visual) range. Written for the callers that use it: the portlet preferences drop action (598_pagedataview)
 * fills it from AbstractDropAction.getTargetRange/getTargetNodeList/getTargetVisualRange and reads the target
 * node; the page data drop mediators (104_jsf, 1036_jstl) read the node and the ranges.
 */
public class DropTargetDescription {

	private Node targetNode;
	private Range range;
	private Range visualRange;

	public Node getTargetNode() {
		return targetNode;
	}

	public void setTargetNode(Node targetNode) {
		this.targetNode = targetNode;
	}

	/** The selection range in the editor, or null when the drop target is a node list. */
	public Range getRange() {
		return range;
	}

	public void setRange(Range range) {
		this.range = range;
	}

	/** The selection range in the design view, or null. */
	public Range getVisualRange() {
		return visualRange;
	}

	public void setVisualRange(Range visualRange) {
		this.visualRange = visualRange;
	}
}
