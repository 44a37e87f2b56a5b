package com.ibm.etools.jsf.attrview.pages;

import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Node list picker of the JSF all-attributes page (written for the build): any tag is edited, so a
 * selected node picks its own element (a text or other non-element node its enclosing element); the
 * picked nodes become the page's node list, which the page's dialogs, validators and commands work on.
 */
public class JsfAllNodeListPicker extends NodeListPicker {
	private final JsfAllPage page;

	public JsfAllNodeListPicker(JsfAllPage page) {
		this.page = page;
	}

	public NodeList pickup(NodeSelection dom) {
		NodeList nodes = super.pickup(dom);
		page.setNodeList(nodes);
		return nodes;
	}

	public NodeList pickup(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getParentNode();
		}
		return node == null ? null : new HTMLNodeList(node);
	}
}
