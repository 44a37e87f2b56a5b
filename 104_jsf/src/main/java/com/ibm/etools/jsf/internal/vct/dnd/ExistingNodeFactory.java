package com.ibm.etools.jsf.internal.vct.dnd;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Factory that hands back the node it was built with instead of creating one, so a drop command
 * can reuse an existing node.
 */
public class ExistingNodeFactory implements NodeFactory {

	private Node existingNode;

	public ExistingNodeFactory(Node existingNode) {
		this.existingNode = existingNode;
	}

	/**
	 * Every call returns the same instance; doc and currRange are ignored.
	 */
	public Node createNode(Document doc, Range currRange) {
		return existingNode;
	}

	public boolean canCreateNode(Document doc) {
		return true;
	}

	// The page editor's later NodeFactory members configure a node to be created; the existing node is handed back as it is.
	public void appendChildFactory(NodeFactory factory) {
	}

	public void pushAttribute(String name, String value) {
	}

	public void setTextSourceAsChild(String text) {
	}

	public void setLinkContext(com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext context) {
	}

}
