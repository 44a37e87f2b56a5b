/*
 * Inserts a factory-made node when the focused node is an ODC tag. If that node is an ODC
 * container, the new node becomes its last child. Otherwise it goes in directly after the focused
 * node as a sibling. With no focused node, or a non-ODC one, the superclass insertion runs
 * unchanged.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Command for insert new ODC container tag on the canvas.
 */
public class InsertODCContainerCommand extends InsertContainerCommand {

	public InsertODCContainerCommand(NodeFactory factory) {
		super(factory);
	}

	protected Range doInsert(Document document, Range range, NodeFactory factory) {
		Node nd = getFocusedNode();
		if(nd == null || !ODCTagUtil.isODCTag(nd)) {
			return super.doInsert(document, range, factory);
		}
		// A fresh range is passed to the factory, and the range it is left with is never used.
		Range createdRange = ((DocumentRange)document).createRange();
		Node content = factory.createNode(document, createdRange);
		// Returning before deleteRange means a failed creation leaves the current selection
		// untouched.
		if (content == null) return null;
		deleteRange(false);

		if(com.ibm.etools.jsf.client.vct.ODCTagUtil.isContainerNode(nd)) {
			nd.appendChild(content);
		} else {
			Node parent = nd.getParentNode();
			Node next = nd.getNextSibling();
			// With no following sibling the node is appended, so it ends up last under the parent.
			if(next == null) {
				parent.appendChild(content);
			} else {
				parent.insertBefore(content, next);
			}
		}
		// The caller gets back the range it passed in, not one placed on the new node.
		return range;
	}
}
