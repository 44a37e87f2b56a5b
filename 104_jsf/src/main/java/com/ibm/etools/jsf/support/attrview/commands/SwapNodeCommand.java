/*
 * Moves nodeFrom into nodeTo's parent beside nodeTo, then reapplies the range and focused node
 * captured before the edit; nothing moves if either node lacks a parent.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.commands.utils.RangeNormalizer;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class SwapNodeCommand extends PropertyCommand {
	
	private Node nodeFrom, nodeTo;

	public SwapNodeCommand(PageSpec pageSpec, Node from, Node to) {
		super(pageSpec);
		this.nodeFrom = from;
		this.nodeTo = to;
	}

	protected void doExecute() {
		Range originalRange = getRange();
		Node originalNode = getFocusedNode();
		Node fromParent = nodeFrom.getParentNode();
		Node toParent = nodeTo.getParentNode();

		if ((fromParent != null) && (toParent != null)) {
			// Evaluated before removal, while both nodes keep their original positions; true
			// inserts after nodeTo, and a null next sibling makes insertBefore append at the end.
			boolean isNormalized = RangeNormalizer.isRangeNormalized(nodeFrom, nodeTo);
			nodeFrom = fromParent.removeChild(nodeFrom);
			toParent.insertBefore(nodeFrom, isNormalized ? nodeTo.getNextSibling() : nodeTo);
		}
		// Restore original range.
		setRange(originalRange, originalNode);
	}
}
