package com.ibm.etools.webedit.editor.internal.attrview.commands;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/**
 * Switches which of alternative attributes the target elements carry (the data's choices name the
 * attributes, e.g. file or virtual): the others are removed and the chosen one (the data's value)
 * gets the given value.
 */
public class ReplaceAttributeCommand extends AttributeCommand {
	private final String value;

	public ReplaceAttributeCommand(AVData data, NodeListPicker picker, String value) {
		super(data, picker);
		this.value = value;
	}

	protected void doExecute() {
		String chosen = data != null ? data.getValue() : null;
		AVValueItem[] items = data instanceof AVSelectComponent ? ((AVSelectComponent) data).getItems() : null;
		NodeList targets = getTargetNodeList();
		for (int i = 0; targets != null && i < targets.getLength(); i++) {
			if (!(targets.item(i) instanceof Element))
				continue;
			Element element = (Element) targets.item(i);
			for (int j = 0; items != null && j < items.length; j++) {
				String name = items[j] != null ? items[j].getValue() : null;
				if (name != null && !name.equals(chosen))
					updateAttribute(element, name, null);
			}
			if (chosen != null)
				updateAttribute(element, chosen, value != null ? value : ""); //$NON-NLS-1$
		}
	}
}
