/*
 * Picks WML nodes around a do element: the do itself, its task, or its setvar/postfield children.
 * pickup has the same shape as the anchor picker and delegates the same way, but its task branch
 * compares the whole mask.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WMLDoNodeListPicker extends WMLTaskNodeListPicker {
	private static final String[] TAGS_WML_DO = {"do"};
	private static final String[] TAGS_WML_DO_BLOCKS = {"card", "onevent", "anchor"};
	
	public WMLDoNodeListPicker(String[] tagNames) {
		super(tagNames);
	}

	public NodeList pickup(Node child) {
		int type = WMLNodeListPicker.getType(getTagNames());
		if ((type & WMLNodeListPicker.DO) != 0) {
			return findDo(child);
		} else if (type == WMLNodeListPicker.TASK) { 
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

	public static NodeList findDo(Node node) {
		if (node != null) {
			int type = WMLNodeListPicker.getType(node.getNodeName());
			if (type == WMLNodeListPicker.DO) {
				return new HTMLNodeList(node);
			} else if ((type & WMLNodeListPicker.TASK) != 0 || type == WMLNodeListPicker.SETVAR || type == WMLNodeListPicker.POSTFIELD) {
				Node doNode = FindNodeUtil.findAncestor(node, TAGS_WML_DO, TAGS_WML_DO_BLOCKS);
				if (doNode != null) {
					return new HTMLNodeList(doNode);
				}
			}
		}
		return null;
	}

	public static NodeList findSetvar(Node node) {
		if (node != null) {
			// A do is replaced by its first element child, which may be null, before delegating.
			if (WMLNodeListPicker.getType(node.getNodeName()) == WMLNodeListPicker.DO) {
				node = WMLNodeListPicker.findFirstChildElement(node);
			}
			return WMLVarNodeListPicker.findSetvar(node);
		}
		return null;
	}
	
	public static NodeList findPostfield(Node node) {
		if (node != null) {
			if (WMLNodeListPicker.getType(node.getNodeName()) == WMLNodeListPicker.DO) {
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
		// The original node is kept when no task node is found.
		Node taskNode = findTaskNode(node);
		if (taskNode != null) {
			node = taskNode;
		}
		return WMLVarNodeListPicker.findVars(node);
	}
}
