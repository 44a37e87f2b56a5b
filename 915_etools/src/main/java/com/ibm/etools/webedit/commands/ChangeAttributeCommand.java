/*
 * Sets or removes one attribute on a set of target elements chosen from the current selection.
 * getTargets picks those elements, either from the selected node list or from the focused node,
 * keeping only elements the edit query says can take the attribute. canDoExecute refuses when no
 * target qualifies, and doExecute applies internalDoExecute to each target in list order.
 */
package com.ibm.etools.webedit.commands;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ChangeAttributeCommand extends SimpleEditRangeCommandBase {
	private String attrName;
	private String attrValue;
	
	public ChangeAttributeCommand(String label, String attrName, String attrValue) {
		super(label);
		this.attrName = attrName;
		this.attrValue = attrValue;
	}

	protected void doExecute() {
		NodeList targets = getTargets();
		if (targets != null) {
			for (int i=0; i<targets.getLength(); i++) {
				internalDoExecute((Element)targets.item(i), attrName, attrValue);
			}
		}
	}
	
	protected boolean canDoExecute() {
		NodeList targets = getTargets();
		if (targets == null || targets.getLength() == 0) return false;
		return super.canDoExecute();
	}
	
	/**
	 * Overriding the protected appendNode in a class of this package lets getTargets call it,
	 * since NodeListImpl sits in another package.
	 */
	class MyNodeList extends NodeListImpl {
		protected Node appendNode(Node node) {
			return super.appendNode(node);
		}
	}
	/**
	 * When a node list exists it alone decides the result: if none of its elements qualify this
	 * returns null and the focused node is never consulted.
	 */
	private NodeList getTargets() {
		if (attrName == null) return null;
		MyNodeList result = null;

		// MultiCellTarget
		NodeList list = getNodeList();
		if (list != null) {
			for (int i=0;i<list.getLength();i++) {
				Node node = list.item(i);
				if (node != null && node.getNodeType() == Node.ELEMENT_NODE
						&& isAttributeAvailable((Element)node, attrName)) {
					if (result == null) result = new MyNodeList();
					result.appendNode(node);
				}
			}
			return result;
		}

		// Single Target
		Node node = getFocusedNode();
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE
				&& isAttributeAvailable((Element)node, attrName)) {
			result = new MyNodeList();
			result.appendNode(node);
			return result;
		}

		return null;
	}
	protected void internalDoExecute(Element target, String name, String value) {
		// A null value removes the attribute, so a command built with a null attrValue acts as a
		// removal.
		if (value == null) target.removeAttribute(name);
		else target.setAttribute(name, value);
	}
	
	protected boolean isAttributeAvailable(Element element, String attrName) {
		return getEditQuery().isAttributeAvailable(element, attrName);
	}
}
