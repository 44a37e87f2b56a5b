/*
 * Wraps a DOM node as a layout frame item that holds its z-index, a display name and the position
 * it was found in, and sorts frames by stacking order. The name comes from getID: the body or the
 * document maps to a fixed label, and a layout frame element maps to its id attribute.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.commands.utils.LayoutFrameItem;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.utils.LayoutFrame;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LayoutFrameImpl extends LayoutFrameItem implements Comparable, LayoutFrame {
	private static final String BODY = "[Body]"; //$NON-NLS-1$	
	
	private String name;
	private int initialOrder;
	
	public LayoutFrameImpl(Node node, int initialOrder) {
		super(node, true);
		setZindex(getZindex(node), false);
		name = getID(node);
		this.initialOrder = initialOrder;
	}

	public int compareTo(Object o) {
		LayoutFrame f = (LayoutFrame) o;
		// Sorting puts the higher z-index first. For example, with this at 5 and f at 2, the
		// result is 2 - 5 = -3, so this comes before f. Among equal z-indexes the body goes last,
		// and any remaining tie puts the higher initial order first.
		int zdiff = f.getZindex() - this.getZindex();
		if (zdiff != 0) {
			return zdiff;
		}
		if (this.isBody()) {
			return 1;
		}
		if (f.isBody()) {
			return -1;
		}
		return f.getInitialOrder() - this.getInitialOrder();
	}
	
	public static String getID(Node node) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			if (isBody(node)) {
				return BODY;
			}
			if (isLayoutFrame(node)) {
				Attr attr = ((Element) node).getAttributeNode("id"); //$NON-NLS-1$
				if (attr != null) {
					return NodeDataAccessor.getAttribute(attr);
				}
			}
		} else if (node != null && node.getNodeType() == Node.DOCUMENT_NODE) {
			return BODY;
		}
		// Null nodes, other node types, and elements that are neither the body nor a layout frame
		// with an id attribute give null.
		return null;
	}

	public int getInitialOrder() {
		return initialOrder;
	}

	public String getName() {
		return name;
	}
	/**
	 * If the current node is layout frame
	 * 
	 * @param node     
	 * @return boolean true  current node is a layout frame
	 */
	public static boolean isLayoutFrame(Node node) {
		return isLayoutDiv(node);
	}
}
