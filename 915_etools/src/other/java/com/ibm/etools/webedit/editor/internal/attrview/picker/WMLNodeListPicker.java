package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for WML pickers. It holds the tag names and the bit masks that subclasses test
 * against.
 */
abstract class WMLNodeListPicker extends CustomNodeListPicker{
	
	// Tag List
	private String[] tagNames;
	
	/**
	 * Constructor
	 */
	public WMLNodeListPicker(String[] tagNames) {		
		this.tagNames = tagNames;	
	}

	/**
	 * Returns tag names
	 * 
	 * @return tag names
	 */
	String[] getTagNames() {
		return tagNames;
	}
	
	// Tag type
	static final int UNSUPPORTED	= 0x0;
	/**
	 * Bit 0 is never used; the masks start at bit 1.
	 */
	static final int GO				= 0x1 << 1;	// go
	static final int PREV			= 0x1 << 2;	// prev
	static final int REFRESH		= 0x1 << 3;	// refresh
	static final int NOOP			= 0x1 << 4;	// noop
	static final int SETVAR			= 0x1 << 5;	// setvar
	static final int POSTFIELD		= 0x1 << 6;	// postfield
	/**
	 * Composite masks group tag kinds: tasks that a link may carry, all tasks, and the elements
	 * that can contain a task.
	 */
	static final int ANCHOR_TASK	= GO | PREV | REFRESH;
	static final int TASK			= GO | PREV | REFRESH | NOOP;
	static final int ANCHOR			= 0x1 << 7;	// anchor	
	static final int DO				= 0x1 << 8;	// do
	static final int ONEVENT		= 0x1 << 9;	// onEvent
	static final int CARD			= 0x1 << 10;	// card
	static final int TIMER			= 0x1 << 11;// timer
	static final int TASK_CONTAINER	= ANCHOR | DO | ONEVENT;
	
	/**
	 * Returns the combined type of the tag names
	 * 
	 * @return type
	 */
	static int getType(String[] names) {
		int type = UNSUPPORTED;
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				type |= getType(names[i]);
			}
			return type;
		}
		return type;
	}
	
	static int getType(String name) {
		if (name != null) {
			if (name.equalsIgnoreCase("go")) {
				return GO;
			} else if (name.equalsIgnoreCase("prev")) {
				return PREV;
			} else if (name.equalsIgnoreCase("refresh")) {
				return REFRESH;
			} else if (name.equalsIgnoreCase("setvar")) {
				return SETVAR;
			} else if (name.equalsIgnoreCase("postfield")) {
				return POSTFIELD;
			} else if (name.equalsIgnoreCase("noop")) {
				return NOOP;
			} else if (name.equalsIgnoreCase("anchor")) {
				return ANCHOR;
			} else if (name.equalsIgnoreCase("do")) {
				return DO;
			} else if (name.equalsIgnoreCase("timer")) {
				return TIMER;
			} else if (name.equalsIgnoreCase("card")) {
				return CARD;
			} else if (name.equalsIgnoreCase("onevent")) {
				return ONEVENT;
			}
		} 
		return UNSUPPORTED;		
	}
	
	/**
	 * Returns the first child element
	 * 
	 * @param parent the parent node
	 * @return Node
	 */
	static Node findFirstChildElement(Node parent) {
		// A null parent gives null; only element children count, so leading text and comments are
		// skipped.
		if (parent == null)
			return null;
		
		NodeList children = parent.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return child;
			}
		}
		
		return null;
	}	
	
	/**
	 * Returns the descendant nodes that have any one of the tag names within the specified node
	 * 
	 * @param node the specified node(parent)
	 * @param targets the list of tag names
	 * @param blocks the block list of tag names
	 * @return Node list
	 */
	static NodeList findDescendantElement(Node node, String[] targets, String[] blocks) {
		
		// A node matching a target is returned alone and its children are not searched, so nested
		// matches under it are left out.
		if (node == null) {
			return null;
			
		} else if (StringUtil.belongsToIgnoreCase(node.getNodeName(), targets)) {
			return new HTMLNodeList(node);
			
		} else if (StringUtil.belongsToIgnoreCase(node.getNodeName(), blocks)) {
			return null;
		}		
		NodeList children = node.getChildNodes();
		
		if (children == null || children.getLength() < 1) {
			return null;
			
		} else {
			HTMLNodeList descendant = new HTMLNodeList();	
			
			for (int i = 0; i < children.getLength(); i++) {
				// Only element children are searched further; text and other node kinds are
				// skipped.
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
					NodeList d = findDescendantElement(children.item(i), targets, blocks);
					if (d != null) {
						descendant.add(d);
					}
				}
			}
			
			// When nothing matches, null is returned instead of an empty list.
			return descendant.getLength() > 0 ? descendant : null;
		}
	}	
}
