package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/** An attributes view command on the legends of the picked field sets. */
public abstract class LegendCommand extends StructureCommand {
	public LegendCommand(AVData data, NodeListPicker picker) {
		super(data, picker);
	}
}
