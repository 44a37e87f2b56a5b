/*
 * Finds, for each selected DOM node, the nearest enclosing node whose tag is one of the configured
 * names and whose data is editable, and returns these as a node list for the attributes view. The
 * selection-level pickup first lifts each selected item to its nearest element or comment node
 * with getNode, then calls the single-node pickup and merges the results without duplicates.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.utils.FindNodeUtil;
import com.ibm.etools.webpage.template.PageTemplateCommentConstants;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TemplateNodeListPicker extends NodeListPicker implements PageTemplateCommentConstants {

	private String[] tagNames;

	public TemplateNodeListPicker(String[] tagNames) {
		this.tagNames = tagNames;
	}

	/**
	 * Returns a one-node list holding the match, or null when no editable ancestor with a matching
	 * tag exists above the node.
	 */
	public NodeList pickup(Node node) {
		Node retNode = node;

		//loop through parents till found a tplnode
		while (retNode != null) {
			retNode = FindNodeUtil.findAncestor(retNode, tagNames, null);
			if (retNode != null) {
				//If node isn't edittable then move up another level to look for node.
				if (((IDOMNode) retNode).isDataEditable()) {
					break;	//found good node
				} else {		//bad node so step up and try again
					// Starting again from the parent keeps the search from settling on the same
					// non-editable match on the next pass.
					retNode = retNode.getParentNode();
				}
			}
		}

		if (retNode != null) {
			HTMLNodeList nl = new HTMLNodeList(retNode);
			return nl;
		} else {
			return null;
		}
	}

	/**
	 * Walks up from the given node itself and returns the first element or comment node, or null
	 * if the root is passed first; a text node, for example, yields its parent element.
	 */
	protected Node getNode(Node node) {
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.COMMENT_NODE)
				return (Node) node;
			node = node.getParentNode();
		}
		return null;
	}

	@Override
	public NodeList pickup(NodeSelection dom) {

		NodeList base = dom.getNodeList();
		if (base != null) {
			HTMLNodeList nl = new HTMLNodeList();

			
			int len = base.getLength();
			for (int i = 0; i < len; i++ ) {
				Node node = getNode(base.item(i));
				nl.addUnique(pickup(node));
			}
			// An empty result is reported as null, not as an empty list.
			if (nl.getLength() > 0) {
				return nl;
			}
		}
		return null;
	}
}
