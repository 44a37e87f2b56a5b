package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Written for the build (in no part; for PasteSubCommand): takes the pasted sibling nodes
 * firstNode..lastNode out of the paragraph (P) that holds them. The nodes before them stay in the
 * paragraph, the nodes themselves follow it, and the nodes after them go into a new paragraph (a
 * shallow copy of the original) after them. Nothing is done when the nodes are not in a P.
 */
public class SplitParagraphCommand extends EditRangeCommand {

	private Node firstNode;
	private Node lastNode;

	public SplitParagraphCommand(Node firstNode, Node lastNode) {
		super(ResourceHandler.getString("commands.tag_insert_1")); //$NON-NLS-1$
		this.firstNode = firstNode;
		this.lastNode = lastNode;
	}

	protected void doExecute() {
		Node paragraph = firstNode == null ? null : firstNode.getParentNode();
		if (!(paragraph instanceof Element) || !"p".equalsIgnoreCase(paragraph.getNodeName()) || paragraph.getParentNode() == null) //$NON-NLS-1$
			return;
		Node parent = paragraph.getParentNode();
		Node ref = paragraph.getNextSibling();
		Node after = lastNode == null ? null : lastNode.getNextSibling();
		Node node = firstNode;
		while (node != null && node != after) {
			Node next = node.getNextSibling();
			parent.insertBefore(paragraph.removeChild(node), ref);
			node = next;
		}
		if (after != null) {
			Node rest = paragraph.cloneNode(false);
			parent.insertBefore(rest, ref);
			while (after != null) {
				Node next = after.getNextSibling();
				rest.appendChild(paragraph.removeChild(after));
				after = next;
			}
		}
	}
}
