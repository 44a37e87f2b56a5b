package com.ibm.etools.webedit.editor.internal.attrview.picker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.utils.FindNodeUtil;

/**
 * Picks the frameset a node belongs to: the nearest element named by the tag names (FRAMESET) at
 * or above the node, so selecting a frame edits the rows and cols of its frameset.
 */
public class FramesetNodeListPicker extends CustomNodeListPicker {
	private String[] tagNames;

	public FramesetNodeListPicker(String[] tagNames) {
		super();
		this.tagNames = tagNames;
	}

	public NodeList pickup(Node node) {
		Node frameset = FindNodeUtil.findAncestor(node, tagNames, null);
		return frameset != null ? new HTMLNodeList(frameset) : null;
	}
}
