/*
 * Carries a display string and value like any ValueItem, plus a DOM node and a layout frame, and
 * identifies its node by reference identity.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.utils.LayoutFrame;

import org.w3c.dom.Node;

public class LayoutFrameNodeItem extends ValueItem implements NodeNameItem {

	private Node node;
	private LayoutFrame frame;

	public LayoutFrameNodeItem(String displayString, String value, Node node, LayoutFrame frame) {
		super(displayString, value);
		this.node = node;
		this.frame = frame;
	}


	public LayoutFrame getLayoutFrame() {
		return frame;
	}
	
	
	/**
	 * @return Returns the node.
	 */
	public Node getNode() {
		return node;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.NodeNameItem#matches(org.w3c.dom.Node)
	 */
	public boolean matches(Node node) {
		// Compares references, not node names or content, so an equal but distinct node does not
		// match.
		if (this.node == node) {
			return true;
		}
		return false;
	}

}
