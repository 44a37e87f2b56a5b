/*
 * Picks WML nodes around an anchor element: the anchor itself, its go/prev/refresh task, or its
 * setvar and postfield children. Task lookup goes to WMLTaskNodeListPicker and variable lookup to
 * WMLVarNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WMLAnchorNodeListPicker extends WMLTaskNodeListPicker {
	private static final String[] TAGS_WML_ANCHOR = {"anchor"};
	private static final String[] TAGS_WML_ANCHOR_BLOCKS = {"card", "onevent", "anchor"};
	
	public WMLAnchorNodeListPicker(String[] tagNames) {
		super(tagNames);
	}

	public NodeList pickup(Node child) {
		int type = WMLNodeListPicker.getType(getTagNames());
		// Bits are tested in order, so a set holding both anchor and go goes to findAnchor. The
		// task branch fires for any of go, prev or refresh (ANCHOR_TASK = 2|4|8 = 14); noop alone
		// gives 16 and returns null.
		if ((type & WMLNodeListPicker.ANCHOR) != 0) {
			return findAnchor(child);
		} else if ((type & WMLNodeListPicker.ANCHOR_TASK) != 0) {
			Node task = findTaskNode(child);
			if (task != null) {
				return new HTMLNodeList(task);
			}
			return null;
		} else if (type == (WMLNodeListPicker.SETVAR | WMLNodeListPicker.POSTFIELD)) {
			return findVars(child);
		}
		return null;
	}

	public static NodeList findAnchor(Node node) {
		if (node != null) {
			int type = WMLNodeListPicker.getType(node.getNodeName());
			// A node name maps to a single bit, so the TASK test holds for go, prev, refresh or
			// noop. From those, or from a setvar or postfield, the anchor is looked for among
			// ancestors, with card, onevent and anchor as the second set.
			if (type == WMLNodeListPicker.ANCHOR) {
				return new HTMLNodeList(node);
			} else if ((type & WMLNodeListPicker.TASK) != 0 || type == WMLNodeListPicker.SETVAR || type == WMLNodeListPicker.POSTFIELD) {
				Node anchor = FindNodeUtil.findAncestor(node, TAGS_WML_ANCHOR, TAGS_WML_ANCHOR_BLOCKS);
				if (anchor != null) {
					return new HTMLNodeList(anchor);
				}
			}
		}
		return null;
	}

	public static NodeList findSetvar(Node node) {
		if (node != null) {
			// An anchor is replaced by its first element child, which is null if it has none,
			// before delegating.
			if (WMLNodeListPicker.getType(node.getNodeName()) == WMLNodeListPicker.ANCHOR) {
				node = WMLNodeListPicker.findFirstChildElement(node);
			}
			return WMLVarNodeListPicker.findSetvar(node);
		}
		return null;
	}
	
	public static NodeList findPostfield(Node node) {
		if (node != null) {
			if (WMLNodeListPicker.getType(node.getNodeName()) == WMLNodeListPicker.ANCHOR) {
				node = WMLNodeListPicker.findFirstChildElement(node);
			}
			return WMLVarNodeListPicker.findPostfield(node);
		}
		return null;
	}

	public static Node findTaskNode(Node node) {
		return WMLTaskNodeListPicker.findTaskNode(node);
	}

	public static NodeList findVars(Node node) {
		// Falls back to the given node when no task node is found.
		Node taskNode = findTaskNode(node);
		if (taskNode != null) {
			node = taskNode;
		}
		return WMLVarNodeListPicker.findVars(node);
	}

}
