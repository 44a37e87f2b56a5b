package com.ibm.etools.jsf.composite.internal.commands;

import com.ibm.etools.jsf.palette.commands.ReparentNodeCommand;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reparents a composite tag while moving componentAttribute elements to the document level and
 * keeping surrounding whitespace text intact.
 */
public class ReparentCompositeCommand extends ReparentNodeCommand {

	/** Text nodes that preceded the reparented node, in document order. */
	private List precedingNodes = new ArrayList();

	public ReparentCompositeCommand(Node nodeToReparent) {
		super(nodeToReparent);

	}

	/**
	 * The order matters: preceding text is captured before the move and restored last, after the
	 * attribute nodes have been relocated.
	 */
	protected void doReparenting() {
		// first store the current preceding text nodes
		collectPrecedingNodes();
		// then actually reparent the taglib interface
		super.doReparenting();
		// then make sure all the attributes are initialized correctly
		fixAttributeNodes();
		// and finally the text nodes must be put back into the tree
		restorePrecedingNodes();

	}

	/**
	 * Without a prefix bound to the custom component URI there are no attribute tags to fix.
	 */
	private void fixAttributeNodes() {
		Document doc = getDocument();
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
		String customCompPrefix = mapper
				.getPrefixForUri("http://www.ibm.com/jsf/customcomponent");
		if (customCompPrefix == null)
			return;
		String fullName = customCompPrefix + ":" + "componentAttribute";
		NodeList attrNodes = doc.getElementsByTagName(fullName);
		for (int idx = 0; idx < attrNodes.getLength(); idx++) {
			Node node = attrNodes.item(idx);
			// Only nodes not already at document level and inside editable parents are moved.
			if (node.getParentNode() != doc)
				if (((IDOMNode) node.getParentNode()).isChildEditable()) {
					//delete the preceding node if it is an empty text node
					Node prev = node.getPreviousSibling();

					if (prev != null
							&& prev.getNodeType() == Node.TEXT_NODE
							&& ((IDOMNode) prev).isDataEditable()
							&& prev.getNodeValue().trim().length() == 0) {
						node.getParentNode().removeChild(prev);	
						
					}
				
					//delete the following node if it is an empty text node
					Node next = node.getNextSibling();

					if (next != null
							&& next.getNodeType() == Node.TEXT_NODE
							&& ((IDOMNode) next).isDataEditable()
							&& next.getNodeValue().trim().length() == 0) {
						node.getParentNode().removeChild(next);
					}
					// Each attribute node is moved to be a sibling just before the reparented
					// node, after its whitespace neighbours are dropped.
					doc.insertBefore(node, getNodeToReparent());
				}
		}
	}

	/**
	 * Remembers the run of text nodes directly before the node to reparent; the move drops
	 * whitespace-only text, so they are put back afterwards.
	 */
	private void collectPrecedingNodes() {
		precedingNodes.clear();
		Node prev = getNodeToReparent().getPreviousSibling();
		while (prev != null && prev.getNodeType() == Node.TEXT_NODE) {
			precedingNodes.add(0, prev);
			prev = prev.getPreviousSibling();
		}
	}

	/**
	 * Puts the remembered text nodes that the move took out of the tree back in front of the
	 * reparented node, keeping their order.
	 */
	private void restorePrecedingNodes() {
		Node target = getNodeToReparent();
		Node parent = target.getParentNode();
		if (parent != null && ((IDOMNode) parent).isChildEditable()) {
			for (int i = 0; i < precedingNodes.size(); i++) {
				Node text = (Node) precedingNodes.get(i);
				if (text.getParentNode() == null)
					parent.insertBefore(text, target);
			}
		}
		precedingNodes.clear();
	}
}
