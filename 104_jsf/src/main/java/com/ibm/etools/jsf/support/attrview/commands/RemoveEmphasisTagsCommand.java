/*
 * Command that strips wrapper elements. From each base node it climbs through the ancestors whose
 * names match the page spec's outer tags, removing each element whose name matches this command's
 * tag names. Afterwards it chooses a focused node and sets the range that RemoveTag ends with.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class RemoveEmphasisTagsCommand extends PropertyCommand {

	/**
	 * Always true here, so every matching element on the ancestor chain is removed, not only the
	 * first.
	 */
	private boolean removeAll = true;
	
	public RemoveEmphasisTagsCommand(PageSpec pageSpec, String[] tagNames) {
		super(pageSpec, tagNames);
	}
	
	protected void doExecute() {
		NodeList nodeList = getBaseNodeList();
		// With no base nodes it returns before touching the range or focus.
		if (nodeList == null || nodeList.getLength() < 1) return;
		
		Range range = getRange();
		Node node = this.getFocusedNode();
		String[] outerTagNames = getPageSpec().getTags();
		
		RemoveTag removeTag = new RemoveTag(range);
		for (int index = 0; index < nodeList.getLength(); index++) {
			Node targetNode = nodeList.item(index);
			
			// walk up while the nodes match the outer tags, removing those that match the tag names
			while ( ( targetNode != null) && nameEquals(targetNode, outerTagNames) ) {
				// The parent is read before removal, since removing targetNode may change its
				// parent link.
				Node nextNode = targetNode.getParentNode();
				// if matched...
				if ( (targetNode.getNodeType() == Node.ELEMENT_NODE) && 
					 (nameEquals(targetNode, tagNames)) ) {
					// Focus is dropped if it pointed at a removed element, so that a new one is
					// chosen below.
					if (targetNode == node) node = null;
					removeTag.remove((Element) targetNode);
					if (!removeAll) break;
				}
				// next
				targetNode = nextNode;
			}
		}
		
		Range newRange = removeTag.getRange();
		// Example: removing the focused <b> inside a <p> whose name is among the outer tags makes
		// the <p> nearest the end container the new focus; if no ancestor matches, focus stays
		// null.
		if (node == null && newRange != null) {
			// nearest ancestor of the range end that matches the outer tags
			Node endNode = newRange.getEndContainer();
			while (endNode != null && !nameEquals(endNode, outerTagNames)) {
				endNode = endNode.getParentNode();
			}
			node = endNode;
		}
		
		setRange(newRange, node);
	}

	/**
	 * True only for element nodes whose name equals one of the names, ignoring case; a null node
	 * or null names give false.
	 */
	private static boolean nameEquals(Node node, String[] names) {
		if ((node == null) || (node.getNodeType() != Node.ELEMENT_NODE)) {
			return false;
		}

		if (names == null) return false;
		String nodeName = node.getNodeName();
		for (int index = 0; index < names.length; index++) {
			if (nodeName.equalsIgnoreCase(names[index])) return true;
		}
		
		return false;
	}
	
}
