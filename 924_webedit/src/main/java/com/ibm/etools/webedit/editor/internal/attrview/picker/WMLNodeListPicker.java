/*
 * Base for the WML pickers: it keeps the tag names given at construction, maps WML element names
 * to bit flags, and offers two tree helpers. Subclasses fold their tag names with
 * getType(String[]) and test the bits in pickup, while getType(String) classifies a single node's
 * name. findFirstChildElement and findDescendantElement are the shared downward walks.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

abstract class WMLNodeListPicker extends CustomNodeListPicker {
	private String[] tagNames;
	
	/**
	 * One bit per element, plus grouped masks: ANCHOR_TASK = 2|4|8 = 14 (go, prev, refresh), TASK
	 * = 14|16 = 30 by adding noop, and TASK_CONTAINER = 128|256|512 = 896.
	 */
	static final int UNSUPPORTED = 0;
	static final int GO = 1 << 1;
	static final int PREV = 1 << 2;
	static final int REFRESH = 1 << 3;
	static final int NOOP = 1 << 4;
	static final int SETVAR = 1 << 5;
	static final int POSTFIELD = 1 << 6;
	static final int ANCHOR_TASK = GO | PREV | REFRESH;
	static final int TASK = ANCHOR_TASK | NOOP;
	static final int ANCHOR = 1 << 7;
	static final int DO = 1 << 8;
	static final int ONEVENT = 1 << 9;
	static final int CARD = 1 << 10;
	static final int TIMER = 1 << 11;
	
	static final int TASK_CONTAINER = ANCHOR | DO | ONEVENT;

	public WMLNodeListPicker(String[] tagNames) {
		this.tagNames = tagNames;
	}
	
	String[] getTagNames() {
		return tagNames;
	}
	
	/**
	 * ORs each name's bit; a null array or only unknown names give UNSUPPORTED, and repeated names
	 * change nothing.
	 */
	static int getType(String[] tagNames) {
		int result = UNSUPPORTED;
		if (tagNames != null) {
			for (int i = 0; i < tagNames.length; i++) {
				result |= getType(tagNames[i]); 
			}
			return result;
		}
		return result;
	}
	
	/**
	 * Case-insensitive. Each known name yields exactly one bit, never a group mask, so callers can
	 * compare a node's type with == against a single flag.
	 */
	static int getType(String tagName) {
		if (tagName != null) {
			if (tagName.equalsIgnoreCase("go")) {
				return GO;
			} else if (tagName.equalsIgnoreCase("prev")) {
				return PREV;
			} else if (tagName.equalsIgnoreCase("refresh")) {
				return REFRESH;
			} else if (tagName.equalsIgnoreCase("setvar")) {
				return SETVAR;
			} else if (tagName.equalsIgnoreCase("postfield")) {
				return POSTFIELD;
			} else if (tagName.equalsIgnoreCase("noop")) {
				return NOOP;
			} else if (tagName.equalsIgnoreCase("anchor")) {
				return ANCHOR;
			} else if (tagName.equalsIgnoreCase("do")) {
				return DO;
			} else if (tagName.equalsIgnoreCase("timer")) {
				return TIMER;
			} else if (tagName.equalsIgnoreCase("card")) {
				return CARD;
			} else if (tagName.equalsIgnoreCase("onevent")) {
				return ONEVENT;
			}
		}
		return UNSUPPORTED;
	}
	
	/**
	 * Skips text, comments and other non-element children; returns null if node is null or has no
	 * element child.
	 */
	static Node findFirstChildElement(Node node) {
		if (node == null) {
			return null;
		}
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return child;
			}
		}
		return null;
	}
	
	/**
	 * Depth-first search. It returns node itself when its name is in tagNames, which is checked
	 * before blocks, so a name in both sets is matched. It returns null when the name is in
	 * blocks, and otherwise gathers the matches from the element children in order. A matched node
	 * is not searched further, so matches nested inside it are not collected, and an empty result
	 * becomes null.
	 */
	static NodeList findDescendantElement(Node node, String[] tagNames, String[] blocks) {
		if (node == null) {
			return null;
		} else if (StringUtil.belongsToIgnoreCase(node.getNodeName(), tagNames)) {
			return new HTMLNodeList(node);
		} else if (StringUtil.belongsToIgnoreCase(node.getNodeName(), blocks)) {
			return null;
		}
		NodeList children = node.getChildNodes();
		// A leaf that matched neither set yields null.
		if (children == null || children.getLength() < 1) {
			return null;
		}
		HTMLNodeList result = new HTMLNodeList();
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				NodeList nodes = findDescendantElement(children.item(i), tagNames, blocks);
				if (nodes != null) {
					result.add(nodes);
				}
			}
		}
		return result.getLength() > 0 ? result : null;
	}
}
