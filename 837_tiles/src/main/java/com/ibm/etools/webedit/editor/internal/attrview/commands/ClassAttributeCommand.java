package com.ibm.etools.webedit.editor.internal.attrview.commands;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/** Sets the class attribute of the target elements to the data's value (no value removes it). */
public class ClassAttributeCommand extends AttributeCommand {
	public ClassAttributeCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}

	protected void doExecute() {
		String value = data != null && data.isValueSpecified() ? data.getValue() : null;
		if (value != null && value.trim().length() == 0)
			value = null;
		NodeList targets = getTargetNodeList();
		for (int i = 0; targets != null && i < targets.getLength(); i++) {
			if (targets.item(i) instanceof Element)
				updateAttribute((Element) targets.item(i), "class", value); //$NON-NLS-1$
		}
	}
}
