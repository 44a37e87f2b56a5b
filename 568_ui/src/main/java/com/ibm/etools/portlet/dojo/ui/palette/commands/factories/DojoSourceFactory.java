package com.ibm.etools.portlet.dojo.ui.palette.commands.factories;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Node factory that hands back a node built elsewhere instead of creating one from the document.
 */
public class DojoSourceFactory implements NodeFactory {

	private Node node;

	public DojoSourceFactory(Node alreadyCreated) {
		node = alreadyCreated;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.commands.factories.NodeFactory#canCreateNode(org.w3c.dom.Document)
	 */
	public boolean canCreateNode(Document doc) {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.commands.factories.NodeFactory#createNode(org.w3c.dom.Document, org.w3c.dom.ranges.Range)
	 */
	public Node createNode(Document sourceDoc, Range range) {
		// For an element, the range is collapsed to the end of its children, so later insertion
		// lands inside it after existing content.
		Node n = node;
		if (n != null && n.getNodeType() == Node.ELEMENT_NODE ) {
			range.setStart(n, n.getChildNodes().getLength());
			range.collapse(true);
		}
		return n;
	}


	/** The node is built already: further child factories are not used. */
	public void appendChildFactory(NodeFactory factory) {
	}

	/** Sets the attribute on the prebuilt element. */
	public void pushAttribute(String name, String value) {
		if (node instanceof Element) {
			((Element) node).setAttribute(name, value);
		}
	}

	/** Appends the text to the prebuilt node. */
	public void setTextSourceAsChild(String source) {
		if (node != null && source != null) {
			node.appendChild(node.getOwnerDocument().createTextNode(source));
		}
	}

	/** The prebuilt node carries its own links: nothing to fix up. */
	public void setLinkContext(HTMLSubModelContext context) {
	}
}
