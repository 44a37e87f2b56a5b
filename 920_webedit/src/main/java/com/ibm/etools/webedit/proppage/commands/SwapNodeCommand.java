/*
 * Moves nodeFrom next to nodeTo: the node is removed through RemoveTag on the current range and
 * reinserted under nodeTo's parent.
 */
package com.ibm.etools.webedit.proppage.commands;

import com.ibm.etools.webedit.common.commands.utils.RangeNormalizer;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.proppage.core.PageSpec;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class SwapNodeCommand extends StructureCommand {
	private Node nodeFrom;
	private Node nodeTo;

	public SwapNodeCommand(PageSpec pageSpec, Node nodeFrom, Node nodeTo) {
		super (pageSpec);
		this.nodeFrom = nodeFrom;
		this.nodeTo = nodeTo;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();

		Node parentFrom = nodeFrom.getParentNode();
		Node parentTo = nodeTo.getParentNode();
		// Nothing moves when either node has no parent, but the selection is still reapplied.
		if (parentFrom != null && parentTo != null) {
			boolean preorder = RangeNormalizer.isRangeNormalized(nodeFrom, nodeTo);

			RemoveTag utils = new RemoveTag(range, true);
			nodeFrom = utils.removeNode(nodeFrom, true);
			// For a normalized pair the node goes after nodeTo, where a null next sibling makes
			// insertBefore append at the end; otherwise it goes directly before nodeTo.
			parentTo.insertBefore(nodeFrom, preorder ? nodeTo.getNextSibling() : nodeTo);
		}

		setRange(range, focus);
	}
}
