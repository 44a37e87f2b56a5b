package com.ibm.etools.webedit.editor.internal.attrview.picker;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Picks every selected element, whatever its tag (written: the picker of the pages that edit all the
 * selected tags' attributes; its package is the page editor's pickers').
 */
public class AllNodeListPicker extends NodeListPicker {
	public NodeList pickup(Node node) {
		if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
			return null;
		return new HTMLNodeList(node);
	}
}
