package com.ibm.etools.webtools.wdotags.util.internal;

import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.proppage.core.NodeSource;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Provides a way of returning both the original and the
 * current (edited) set of nodes.
 */
public class WebNodeSource extends NodeSource {
	NodeList origNodes;
	NodeList nodes;
	/**
	 * Constructor for Web.
	 */
	public WebNodeSource() {
		super();
	}

	public WebNodeSource(Node node) {
		super();
		create(node);
	}

	private boolean create(Node node) {
		// Holds at most one node, the enclosing element or comment.
		NodeListImpl nodes = new NodeListImpl();

		// walk up to the nearest element or comment node
		while (node != null) {
			// Text and other nodes are replaced by their nearest element or comment ancestor. If
			// there is none, null is added.
			if (node.getNodeType() == Node.ELEMENT_NODE
				|| node.getNodeType() == Node.COMMENT_NODE)
				break;
			node = node.getParentNode();
		}
		
		nodes.addUnique(node);
		// Nodes built from a single node have no original set, so getOrigNodes returns null.
		this.origNodes = null;
		this.nodes = nodes;
		
		return true;
	}

	public static NodeSource createInstance(NodeList nodeList) {
		return NodeSource.createInstance(nodeList);
	}
	public static NodeSource createInstance(NodeList nodeList, Range range, Node textNode) {
		// Narrows the node list to the range before the base factory builds the source.
		return createInstance(SelectionUtil.extractNodeList((NodeList)nodeList, range, textNode, false));
	}
	/**
	 * Returns the current nodes.
	 */
	public NodeList getNodes() { return nodes; }
	/**
	 * Returns the original nodes.
	 */
	public NodeList getOrigNodes() { return origNodes; }
}
