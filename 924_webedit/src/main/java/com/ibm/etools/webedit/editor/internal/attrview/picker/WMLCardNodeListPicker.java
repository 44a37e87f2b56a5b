/*
 * Finds a WML card or its timer from a node that is one of the two. pickup tests the timer bit
 * before the card bit, so a tag set naming both yields the timer. Going down, a card is searched
 * for timer elements without entering P, PRE or do. Going up, a timer's card is found with
 * findAncestor, passing template and wml as the second set. insertTimer places a timer into a
 * card.
 */
package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WMLCardNodeListPicker extends WMLNodeListPicker {
	protected String[] tagNames;
	
	private static final String[] TAGS_WML_CARD = {"card"};
	private static final String[] TAGS_WML_CARD_BLOCKS = {"template", "wml"};
	private static final String[] TAGS_WML_TIMER = {"timer"};
	private static final String[] TAGS_WML_TIMER_BLOCKS = {"P", "PRE", "do"};
	
	public WMLCardNodeListPicker(String[] tagNames) {
		super(tagNames);
		this.tagNames = tagNames;
	}

	public NodeList pickup(Node child) {
		int type = getType(getTagNames());
		if ((type & WMLNodeListPicker.TIMER) != 0) {
			return findTimer(child);
		} else if ((type & WMLNodeListPicker.CARD) != 0) {
			return findCard(child);
		}
		return null;
	}

	/**
	 * Only a timer or card node is accepted; any other node gives null, even one that lies inside
	 * a card.
	 */
	public static NodeList findTimer(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			if (type == WMLNodeListPicker.TIMER) {
				return new HTMLNodeList(node);
			} else if (type == WMLNodeListPicker.CARD) {
				return findDescendantElement(node, TAGS_WML_TIMER, TAGS_WML_TIMER_BLOCKS);
			}
		}
		return null;
	}

	/**
	 * Single-node form of findTimer: for a card it keeps only the first timer reached in document
	 * order.
	 */
	public static Node findTimerNode(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			if (type == WMLNodeListPicker.TIMER) {
				return node;
			} else if (type == WMLNodeListPicker.CARD) {
				NodeList nodes = findDescendantElement(node, TAGS_WML_TIMER, TAGS_WML_TIMER_BLOCKS);
				return nodes != null ? nodes.item(0) : null;
			}
		}
		return null;
	}

	public static NodeList findCard(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			if (type == WMLNodeListPicker.CARD) {
				return new HTMLNodeList(node);
			} else if (type == WMLNodeListPicker.TIMER) {
				Node card = FindNodeUtil.findAncestor(node, TAGS_WML_CARD, TAGS_WML_CARD_BLOCKS);
				if (card != null) {
					return new HTMLNodeList(card);
				}
			}
		}
		return null;
	}

	public static Node findCardNode(Node node) {
		if (node != null) {
			int type = getType(node.getNodeName());
			if (type == WMLNodeListPicker.CARD) {
				return node;
			} else if (type == WMLNodeListPicker.TIMER) {
				return FindNodeUtil.findAncestor(node, TAGS_WML_CARD, TAGS_WML_CARD_BLOCKS);
			}
		}
		return null;
	}
	
	/**
	 * Puts the timer before the card's first element child that is not onevent, so leading onevent
	 * elements and text stay ahead of it; when there is no such child, the timer is appended.
	 * Example: card [text, onevent, p] becomes [text, onevent, timer, p]. Does nothing if either
	 * argument is null.
	 */
	public static void insertTimer(Node cardNode, Node timerNode) {
		if (null == cardNode || null == timerNode) {
			return;
		}
		Node firstNode = null;
		NodeList children = cardNode.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && !child.getNodeName().equalsIgnoreCase("onevent")) {
				firstNode = child;
				break;
			}
		}
		if (firstNode != null) {
			cardNode.insertBefore(timerNode, firstNode);
		} else {
			cardNode.appendChild(timerNode);
		}
	}
}
