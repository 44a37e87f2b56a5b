/*
 * Inserts a new node next to or inside a focused ODC tag. If the focused node is an ODC container,
 * the factory-made node is appended as its last child; otherwise it is placed right after the
 * focused node. When the focused node is not an ODC tag, the superclass insertion runs.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Command for insert new ODC tag on the canvas.
 */
public class InsertODCSolidCommand extends InsertSolidCommand {

	public InsertODCSolidCommand(NodeFactory factory) {
		super(factory);
	}

	protected Range doInsert(Document document, Range range, NodeFactory factory) {
		Node nd = getFocusedNode();
		if(!ODCTagUtil.isODCTag(nd)) {
			return super.doInsert(document, range, factory);
		}
		// The range given to the factory is separate from the incoming one, and it is discarded
		// after creation.
		Range createdRange = ((DocumentRange)document).createRange();
		Node content = factory.createNode(document, createdRange);
		// A null node returns before anything is deleted.
		if (content == null) return null;
		deleteRange(false);

		if(com.ibm.etools.jsf.client.vct.ODCTagUtil.isContainerNode(nd)) {
			nd.appendChild(content);
		} else {
			Node parent = nd.getParentNode();
			Node next = nd.getNextSibling();
			if(next == null) {
				parent.appendChild(content);
			} else {
				parent.insertBefore(content, next);
			}
		}
		// The incoming range is returned unchanged.
		return range;
	}
}
