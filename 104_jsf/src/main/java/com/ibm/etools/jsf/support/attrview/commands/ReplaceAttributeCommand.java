/*
 * Command that replaces an attribute on each target element. It removes attributeOldName, then
 * sets attributeName to attributeValue through NodeDataAccessor, and finally restores the range
 * and focus captured at the start. The setters let a caller change the names and value after
 * construction, before execution.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ReplaceAttributeCommand extends PropertyCommand {

	private String attributeName;
	private String attributeValue;
	private String attributeOldName;
	public ReplaceAttributeCommand(PageSpec pageSpec, String attributeOldName, String attributeName, String attributeValue) {
		super(pageSpec);
		
		setAttribute(attributeName, attributeValue);
		setAttributeOldName(attributeOldName);
	}
	
	protected void doExecute() {
		Range range = getRange();
		Node node = this.getFocusedNode();
		NodeList nodeList = getTargetNodeList();
		
		// A null target list counts as empty, so only the range is restored.
		int count = nodeList == null ? 0 : nodeList.getLength();
		for (int index = 0; index < count; index++) {
			Node targetNode = nodeList.item(index);
			if (targetNode.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element) targetNode;

				// Removal comes first, so when the old and new names are equal the attribute ends
				// up holding the new value.
				e.removeAttribute(attributeOldName);
				NodeDataAccessor.setAttribute(e, this.attributeName, this.attributeValue);
			}
		}
	
		if (range != null) {
			setRange(range, node);
		}

	}

	/**
	 * @return Returns the attributeName.
	 */
	public String getAttributeName() {
		return attributeName;
	}

	public String getAttributeOldName() {
		return attributeOldName;
	}

	/**
	 * @return Returns the attributeValue.
	 */
	public String getAttributeValue() {
		return attributeValue;
	}

	/**
	 * Name and value are stored together so that doExecute reads a matching pair.
	 */
	public void setAttribute(String name, String value) {
		attributeName = name;
		attributeValue = value;
	}

	public void setAttributeOldName(String value) {
		attributeOldName = value;
	}
}
