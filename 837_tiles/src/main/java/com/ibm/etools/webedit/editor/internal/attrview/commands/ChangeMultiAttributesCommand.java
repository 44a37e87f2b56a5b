/*
 * Applies a list of NamedValues, each setting or removing one attribute, to every element among
 * the command's target nodes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;

/** Sets (or removes, when unspecified) several attributes, given as NamedValues, on the target elements. */
public class ChangeMultiAttributesCommand extends AttributeCommand {
	private final List values;

	public ChangeMultiAttributesCommand(AVData data, NodeListPicker picker, List values) {
		super(data, picker);
		this.values = values;
	}

	protected void doExecute() {
		NodeList targets = getTargetNodeList();
		// With no targets or no list there is nothing to change.
		if (targets == null || values == null)
			return;
		for (int i = 0; i < targets.getLength(); i++) {
			// Non-element targets such as text nodes are skipped.
			if (!(targets.item(i) instanceof Element))
				continue;
			for (int j = 0; j < values.size(); j++) {
				// Entries are applied in list order; entries that are not NamedValues are ignored.
				if (values.get(j) instanceof NamedValue)
					updateAttribute((Element) targets.item(i), (NamedValue) values.get(j));
			}
		}
	}
}
