/*
 * Wraps a DOM range and a focused node so that node edits (append, insert, replace, remove, text
 * change) go through the ReplaceNode and RemoveTag helpers bound to that range. Before a node is
 * removed or replaced, the focused node is moved out of the subtree being taken away. If the
 * removed node is the focused node or one of its ancestors, focus moves to that node's parent.
 * Append, insert and replace do nothing when given a null node.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webedit.common.commands.utils.ReplaceNode;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class PropertyCommandAgent {
	private Range           range;
	private Node            focusedNode;
	
	public PropertyCommandAgent(Range range, Node node) {
		super();
		this.range = range;
		this.focusedNode = node;
	}

	public void appendChild(Node parent, Node child) {
		if (null == parent || null == child)
			return;

		new ReplaceNode(this.range).appendChild(parent, child);
	}
	
	/**
	 * Keeps the first text child, creating an empty one if there is none, sets it to newText, then
	 * deletes the other text children; a null newText deletes all text children instead. Example:
	 * children [text "a", <b>, text "c"] with newText "x" become [text "x", <b>].
	 */
	public void changeText(Element parent, String newText) {
		if (null == parent)
			return;

		if (null != newText) {
			Node textNode = null;
			NodeList nodelist = parent.getChildNodes();
			if (null != nodelist) {
				for (int index = 0; index < nodelist.getLength(); index++) {
					Node child = nodelist.item(index);
					if (child.getNodeType() == Node.TEXT_NODE) {
						textNode = child;
						break;
					}
				}
			}
			if (null == textNode) {
				ReplaceNode replace = new ReplaceNode(this.range);
				// The new text node is appended through the range-bound ReplaceNode helper, and
				// its content is set only afterwards.
				textNode = parent.getOwnerDocument().createTextNode("");
				replace.appendChild(parent, textNode);
			}
			NodeDataAccessor.setTextData((Text) textNode, newText);
			// Remove the remaining text children
			nodelist = parent.getChildNodes();
			if (null != nodelist) {
				for (int index = 0; index < nodelist.getLength(); index++) {
					Node child = nodelist.item(index);
					if ( (child.getNodeType() == Node.TEXT_NODE) &&
						 (child != textNode) ) {
					 	// Focus is moved off the child before it is removed, so the agent does not
					 	// keep pointing into a detached node.
					 	refocus(child);
						new RemoveTag(this.range, true/*with children*/).removeNode(child);
					}
				}
			}
		}
		else { // Remove all text children
			NodeList nodelist = parent.getChildNodes();
			if (null != nodelist) {
				for (int index = 0; index < nodelist.getLength(); index++) {
					Node child = nodelist.item(index);
					if ( (child.getNodeType() == Node.TEXT_NODE) ) { 
					 	refocus(child);
						new RemoveTag(this.range, true/*with children*/).removeNode(child);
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

	public void insertBefore(Node parent, Node child) {
		if (null == parent || null == child)
			return;

		new ReplaceNode(this.range).insertBefore(parent, child);
	}
	
	/**
	 * Walks from focusedNode up through its ancestors; if it meets target, it returns target's
	 * parent, otherwise it returns focusedNode unchanged (null stays null). Example: focus on text
	 * inside <b> inside <p>, target <b>, returns <p>.
	 */
	public static Node reassignFocusedNode(Node focusedNode, Node target) {
		Node node = focusedNode;
		while (null != node) {
			if (node == target) {
				return target.getParentNode();
			}
			node = node.getParentNode();
		}
		return focusedNode;
	}
	
    /**
     * Used before a replace: if the focused node lies in target's subtree, focus jumps to the
     * replacement node instead of target's parent.
     */
    private void refocus(Node target, Node newFocusedNode) {
    	Node oldFocusedNode = this.focusedNode;
		Node newFocusedNode_ = reassignFocusedNode(oldFocusedNode, target);
		if (oldFocusedNode != newFocusedNode_) {
			this.focusedNode = newFocusedNode;
		}
    }

    private void refocus(Node target) {
    	this.focusedNode = reassignFocusedNode(this.focusedNode, target);
    }

	/**
	 * Returns whatever RemoveTag.removeNode returns, or null for a null child.
	 */
	public Node remove(Node child) {
		if (null != child) {
			refocus(child);
			return new RemoveTag(this.range, true/*with children*/).removeNode(child);
		}
		return null;
	}
	
	public void replace(Node parent, Node newChild) {
		if (null == parent || null == newChild)
			return;

		refocus(parent, newChild);
		new ReplaceNode(this.range).replace(parent, newChild);
	}
}
