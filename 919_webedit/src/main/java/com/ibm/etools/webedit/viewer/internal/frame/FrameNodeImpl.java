/*
 * Shared base for frame tree nodes: it holds the DOM element, the parent node and the owning
 * manager, and defines the codes that attribute updates return to tell the manager which event to
 * fire.
 */
package com.ibm.etools.webedit.viewer.internal.frame;

import com.ibm.etools.webedit.frame.FrameNode;

import org.w3c.dom.Element;

abstract class FrameNodeImpl implements FrameNode {
	static final int UPDATE_NONE = 0;
	static final int UPDATE_BOUNDS = 1;
	static final int UPDATE_STRUCTURE = 2;
	static final int UPDATE_MARGIN = 3;

	protected Element element;
	protected FrameNodeImpl parent;
	/**
	 * Null when the attribute is absent.
	 */
	protected Boolean frameBorder;

	protected FrameManagerImpl manager;

	FrameNodeImpl(FrameNodeImpl parent, FrameManagerImpl manager) {
		super();
		this.parent = parent;
		this.manager = manager;
	}

abstract int attrRemoved(String name);

public Element getElement() {
	return element;
}

public FrameNode getParentFrameNode() {
	return parent;
}

/**
 * Maps "no" or "0" to false and "yes" or "1" to true, ignoring case and surrounding spaces, so "
 * YES " gives true; any other text gives false and null stays null.
 */
protected Boolean parseFrameBorder(String value) {
	if (value == null) return null;
	value = value.trim();
	if (value.equalsIgnoreCase("no") || value.equalsIgnoreCase("0")) return new Boolean(false);
	else if (value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("1")) return new Boolean(true);
	else return new Boolean(false);
}

abstract void setElement(Element element);

abstract int updateAttr(String name);
}
