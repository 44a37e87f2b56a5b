package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/** An attributes view command changing attributes of the data's target nodes. */
public abstract class AttributeCommand extends StructureCommand {
	public AttributeCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}
}
