package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/** Removes a property from the inline style of the target elements. */
public class RemoveCSSPropertyCommand extends CSSPropertyCommand {
	public RemoveCSSPropertyCommand(AVData data, NodeListPicker picker, String propertyName) {
		super(data, picker, propertyName);
	}

	protected void doExecute() {
		setTargetsStyle(null);
	}
}
