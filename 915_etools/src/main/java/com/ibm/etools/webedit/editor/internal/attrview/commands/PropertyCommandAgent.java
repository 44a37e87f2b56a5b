package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.commands.utils.ReplaceNode;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * Performs node insertions, replacements and removals through the
 * ReplaceNode and RemoveTag utilities, while keeping the selection range
 * and the focused node up to date so that they can be returned afterwards.
 * 
 * Note: All the methods here assume remove actions will
 * not result in merges or any other actions.
 */
public class PropertyCommandAgent {

	/**
	 * Kept current as nodes are removed, so callers can read the final range and focus after a
	 * series of edits.
	 */
	private Range range;
	private Node focusedNode;

	public PropertyCommandAgent(Range range, Node focusedNode) {
		super();
		this.range = range;
		this.focusedNode = focusedNode;
	}

	 public void appendChild(Node parent, Node node) {
		if (parent == null || node == null) {
			return;
		}
		ReplaceNode rnode = new ReplaceNode(range);
		rnode.appendChild(parent, node);
	}

	public void changeText(Element node, String textValue) {
		if (node == null) {
			return;
		}
		if (textValue != null) {
			// Can and should be set.
			Node textNode = null;
			NodeList children = node.getChildNodes();
			if (children != null) {
				int len = children.getLength();
				for (int j = 0; j < len; j++) {
					Node child = children.item(j);
					if (child.getNodeType() == Node.TEXT_NODE) {
						textNode = child;
						break;
					}
				}				
			}
			// When the element has no text node, an empty one is appended first so the value has
			// somewhere to go.
			if (textNode == null) {
				// No text node exists.
				ReplaceNode rnode = new ReplaceNode(range);
				textNode = node.getOwnerDocument().createTextNode("");
				rnode.appendChild(node, textNode);
			}
			NodeDataAccessor.setTextData((Text)textNode, textValue);
			// Multiple text nodes may exist; remove all the other ones.
			children = node.getChildNodes();
			if (children != null) {
				int len = children.getLength();
				for (int j = 0; j < len; j++) {
					Node child = children.item(j);
					if (child.getNodeType() == Node.TEXT_NODE && child != textNode) {
						// Focus is moved before removal, while the node is still attached and its
						// parent can still be found.
						refocus(child);
						RemoveTag rtag = new RemoveTag(range, true);
						rtag.removeNode(child);
					}
				}
			}
		} else {
			// No text: remove all the text nodes.
			NodeList children = node.getChildNodes();
			if (children != null) {
				int len = children.getLength();
				for (int j = 0; j < len; j++) {
					Node child = children.item(j);
					if (child.getNodeType() == Node.TEXT_NODE) {
						refocus(child);
						RemoveTag rtag = new RemoveTag(range, true);
						rtag.removeNode(child);
					}
				}
			}
		}
	}

	public Node getFocusedNode() {
		return focusedNode;
	}

	public Range getRange() {
		return range;
	}
	
	public void insertBefore(Node before, Node node) {
		if (before == null || node == null) {
			return;
		}
		ReplaceNode rnode = new ReplaceNode(range);
		rnode.insertBefore(before, node);
	}
	
	/**
	 * Walks up from the focused node; if the removed node is the focus or one of its ancestors,
	 * the removed node's parent becomes the focus, otherwise the focus is unchanged.
	 */
	public static Node reassignFocusedNode(Node focusedNode, Node node) {
		// If the removed node is the focused node or one of its ancestors, the
		// focus moves to the removed node's parent. This is only correct when
		// the removal does not result in merges or any other actions.
		Node f = focusedNode;
		while (f != null) {
			if (f == node) {
				return node.getParentNode();
			}
			f = f.getParentNode();
		}
		return focusedNode;
	}
	
	private void refocus(Node deletion) {
		focusedNode = reassignFocusedNode(focusedNode, deletion);
	}

	/**
	 * When the deletion would move the focus, the focus goes to the replacement instead of the
	 * parent.
	 */
	private void refocus(Node deletion, Node replacement) {
		Node f = reassignFocusedNode(focusedNode, deletion);
		if (focusedNode != f) {
			focusedNode = replacement;
		}
	}

	public Node remove(Node node) {
		if (node != null) {
			// Focus must be updated before removal, since afterwards the node's parent can no
			// longer be reached.
			refocus(node);
			RemoveTag rtag = new RemoveTag(range, true);
			return rtag.removeNode(node, true);
		}
		return null;
	}
	
	public void replace(Node old, Node node) {
		if (old == null || node == null) {
			return;
		}
		refocus(old, node);
		ReplaceNode rnode = new ReplaceNode(range);
		rnode.replace(old, node);
	}

}
