package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;

/** Sets a property of the inline style of the target elements. */
public class ChangeCSSPropertyCommand extends CSSPropertyCommand {
	private final String value;

	public ChangeCSSPropertyCommand(AVData data, NodeListPicker picker, String propertyName, String value) {
		super(data, picker, propertyName);
		this.value = value;
	}

	protected void doExecute() {
		setTargetsStyle(value);
	}
}
