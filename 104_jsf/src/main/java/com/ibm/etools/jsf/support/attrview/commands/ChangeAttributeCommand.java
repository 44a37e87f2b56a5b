/*
 * Sets one attribute name to one value on every element in the command's target node list,
 * skipping non-element nodes, and then reapplies the selection range and focus captured before the
 * edit.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This class extends PropertyCommand to enable attribute type properties change.
 */
public class ChangeAttributeCommand extends AttributeCommand {
	private String attributeName;
	private String attributeValue;
	public ChangeAttributeCommand(PageSpec pageSpec, String name, String value) {
		super(pageSpec, null);
		attributeName = name;
		attributeValue = value;	
	}
	public ChangeAttributeCommand(PageSpec pageSpec, String name, String value, String[] tags) {
		super(pageSpec, tags);
		attributeName = name;
		attributeValue = value;	
	}
protected void doExecute() {
	// Range and focus are read before any attribute changes so the same selection can be reapplied
	// afterwards; a null range means nothing is restored.
	Range range = getRange();
	Node focus = getFocusedNode();
	
	// find nodes
	NodeList nodeList = getTargetNodeList();
	if (nodeList == null) return; // not found

	for(int i=0; i < nodeList.getLength(); i++) {
		Node node = nodeList.item(i);
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			// set value
			NodeDataAccessor.setAttribute(((Element)node), attributeName, attributeValue);
		}
	}
	if (range != null) 	setRange(range, focus);
}
}
