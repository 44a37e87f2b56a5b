package com.ibm.etools.mft.flow.properties;

import com.ibm.etools.eflow.FCMNode;

/**
 * A string property editor that is given the flow node whose property it edits (the flow editor
 * calls setNode before the controls are made), so subclasses can enable the field from the node's
 * other properties. Enabling or disabling takes effect on the text field at once; a read-only
 * property stays disabled.
 */
public abstract class AbstractStringNodePropertyEditor extends StringPropertyEditor implements IPropertyEditorNodeDecorator {

	protected FCMNode node;

	public void setNode(FCMNode node) {
		this.node = node;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (text != null && !text.isDisposed()) {
			text.setEnabled(enabled && !readOnly);
		}
	}
}
