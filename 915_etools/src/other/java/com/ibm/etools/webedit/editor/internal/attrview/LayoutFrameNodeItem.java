/*
 * Wraps a display string and value together with a DOM node and the layout frame belonging to it.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.utils.LayoutFrame;

import org.w3c.dom.Node;

/**
 * Provides Node and Frame which corresponds to the node
 */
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

	public Node getNode() {
		return node;
	}
	
	public boolean matches(Node node) {
		// Matches on node identity, so an equal but distinct node does not match.
		if (this.node == node) {
			return true;
		}
		return false;
	}

}
