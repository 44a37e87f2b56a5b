/*
 * Clears one attribute, named by an AttributeData, on every element node the picker returns.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/** Removes the data's attribute from the target elements. */
public class RemoveAttributeCommand extends AttributeCommand {
	public RemoveAttributeCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}

	protected void doExecute() {
		String name = data instanceof AttributeData ? ((AttributeData) data).getAttributeName() : null;
		NodeList targets = getTargetNodeList();
		// The loop does not run when the data is not an AttributeData (so the name is null) or
		// when there is no target list.
		for (int i = 0; name != null && targets != null && i < targets.getLength(); i++) {
			if (targets.item(i) instanceof Element)
				updateAttribute((Element) targets.item(i), name, null);
		}
	}
}
