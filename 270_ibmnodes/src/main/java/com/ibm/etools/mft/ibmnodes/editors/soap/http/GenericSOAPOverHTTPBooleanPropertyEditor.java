/*
 * Checkbox editor for a boolean node property that remembers its node, records when all editors
 * have been built, and can push a new value to its observers. setNode must run before isValid.
 * isValid only delegates to the inherited validation when the node's transport property is JMS,
 * and otherwise reports no error. changeToDefaultValueIfNecessary puts the default back at most
 * once per instance, going through changeValueTo so that observers see a MODIFY_ARG change.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;

import org.eclipse.swt.widgets.Composite;

public class GenericSOAPOverHTTPBooleanPropertyEditor extends BooleanPropertyEditor implements
		IGetCompletionNotificationEditor, IPropertyEditorNodeDecorator {
	/**
	 * Stays false until notifyEditorsCreationComplete is called, which lets subclasses tell
	 * start-up notifications from later ones.
	 */
	protected boolean processNotifications = false;
	protected FCMNode enclosingNode;
	protected boolean resetToDefault = false;

	public void notifyEditorsCreationComplete() {
		processNotifications = true;		
	}

	@Override
	public void createControls(Composite parent) {
		super.createControls(parent);
	}

	public void changeValueTo(Object value) {
		setCurrentValue(value);
		// Marking the editor as changed first is what lets the following notification reach the
		// observers.
		setChanged();
		notifyObservers("MODIFY_ARG");
	}

	@Override
	public void setEnabled(boolean flag) {
		// Skips a checkbox that is not created yet or is already disposed, because SWT rejects
		// calls on a disposed widget.
		if (this.checkBox != null && !this.checkBox.isDisposed())
			this.checkBox.setEnabled(flag);
	}

	protected boolean isEnabled() {
		if (this.checkBox != null && !this.checkBox.isDisposed() && this.checkBox.isEnabled())
			return true;
		else
			return false;
	}

	@Override
	public String isValid() {
		String errorMessage = null;
		if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(enclosingNode))
			errorMessage = super.isValid();
		return errorMessage;
	}

	public void setNode(FCMNode node) {
		enclosingNode = node;
	}

	public void changeToDefaultValueIfNecessary() {
		if (resetToDefault)
			return;
		resetToDefault = true;

		Object start = this.defaultValue;
		Object currentEditorValue = this.getValue();
		boolean currentValueIsDiffierentFromDefaultValue = false;

		// Null-safe comparison: a null default with a Boolean.TRUE value counts as different,
		// while two nulls count as equal and trigger no change.
		if (start == null) {
			if (currentEditorValue == null)
				currentValueIsDiffierentFromDefaultValue = false;
			else
				currentValueIsDiffierentFromDefaultValue = true;
		} else {
			if (currentEditorValue == null)
				currentValueIsDiffierentFromDefaultValue = true;
			else
				currentValueIsDiffierentFromDefaultValue = !start.equals(currentEditorValue);
		}

		if (currentValueIsDiffierentFromDefaultValue)
			this.changeValueTo(start);
	}	
}
