/*
 * A RangeCommand subclass that writes one attribute onto each element a NodeListPicker picks from
 * the data's selection, or removes that attribute when the data has no specified value. The
 * constructor only stores the data and the picker, and doExecute does all the work.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A command to set/remove attribute for each node pickup by NodeListPicker.
 */
public class PageTemplateSimpleAttributeCommand extends RangeCommand {
	private AVData data;
	private NodeListPicker picker;
	
	public PageTemplateSimpleAttributeCommand(AVData data, NodeListPicker picker) {
		super("");
		
		this.data = data;
		this.picker = picker;
	}

	protected void doExecute() {
		// With no picker there is nothing to pick, so the command does nothing.
		if (picker == null) return;

		// Only AttributeData carries an attribute name, so other data is ignored; the selection is
		// cast to NodeSelection, so it must be one.
		if (data != null && data instanceof AttributeData) {
			NodeList target = picker.pickup((NodeSelection)data.getSelection());
			if (target != null) {
				for (int i = 0; i < target.getLength(); i++) {
					Node node = target.item(i);
					// Text, comment and other non-element nodes in the picked list are skipped,
					// because only elements hold attributes.
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						String attrName = ((AttributeData)data).getAttributeName();
						if (attrName != null) {
							// An unspecified value clears the attribute instead of writing an
							// empty string.
							if (data.isValueSpecified()) {
								NodeDataAccessor.setAttribute((Element)node, attrName, data.getValue());
							} else {
								((Element)node).removeAttribute(attrName);
							}
						}
					}
				}
			}	
		}
	}
}
