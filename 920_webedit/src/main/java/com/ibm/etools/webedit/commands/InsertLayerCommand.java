/*
 * Chooses where a layer container goes. When the command is built for direct body insertion, it
 * goes at the end of the render root; otherwise it goes at the range the container command would
 * use.
 */
package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Insert Layer command.
 */
public class InsertLayerCommand extends InsertContainerCommand {

	private boolean insertToBody = false;

	public InsertLayerCommand(NodeFactory factory, boolean directToBody) {
		super(factory);
		insertToBody = directToBody;
	}


	/**
	 * Get inserting range.
	 */
	protected Range getInsertRange() {

		if (insertToBody) {
			Document doc = getDocument();
			if(doc == null) return null;
			Range range = getRange();
			if(range == null) return null;
			Range rangeAll = getEditQuery().getRenderRootRange(doc);
			// The current range is moved in place to the end point of the render root range.
			range.setStart(rangeAll.getEndContainer(), rangeAll.getEndOffset());

			// if the render root is not editable, put the layer
			// inside the child editable comment element
			Node node = rangeAll.getEndContainer();
			if(node != null && !ReadOnlySupport.isChildEditable(node)) {
				node = ReadOnlySupport.getChildEditableCommentElement(node, true);
				// Returning null leaves no insertion point when neither the root nor any child
				// comment element is editable.
				if(node == null) {
					// this node is not editable
					return null;
				}
				else {
					// The offset equals the child count, so the layer goes after the last child;
					// with three children the offset is 3.
					int offset = (node != null && node.getChildNodes() != null ? node.getChildNodes().getLength() : 0);
					range.setStart(node, offset);
				}
			}
			range.collapse(true);
			return range;
		}
		else {
			return super.getInsertRange();
		}
	}
	
	public HTMLCommand.Condition getFreeLayoutSupport() {
		return FLM_ADD_CELL;
	}
}
