/*
 * For each element picked from the selection, sets the attribute named by the AttributeData to the
 * value, or removes it when no value is specified. Non-element nodes are skipped, and the range is
 * not touched.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLSimpleAttributeCommand extends RangeCommand {
	private AVData data;
	private NodeListPicker picker;
	
	public HTMLSimpleAttributeCommand(AVData data, NodeListPicker p){
		super(ResourceHandler.COMMAND_Change_attribute_1);
		this.data = data;
		picker = p;
	}
		
	protected void doExecute() {
		if (picker == null) return;
		if (data == null || !(data instanceof AttributeData)) return;

		NodeList nodes = picker.pickup((NodeSelection)data.getSelection());
		if (nodes != null) {
			for (int i=0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeType() != Node.ELEMENT_NODE) continue;
				// The name is read again for each node; a null name leaves every node unchanged.
				String attrName = ((AttributeData)data).getAttributeName();
				if (attrName != null) {
					if (data.isValueSpecified()) {
						NodeDataAccessor.setAttribute((Element)node, attrName, this.getAttributeValue(data));
					} else {
						((Element)node).removeAttribute(attrName);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the raw value. A subclass can override this to change the value before it is set.
	 */
	protected String getAttributeValue(AVData data) {
		return data.getValue();
	}
}
