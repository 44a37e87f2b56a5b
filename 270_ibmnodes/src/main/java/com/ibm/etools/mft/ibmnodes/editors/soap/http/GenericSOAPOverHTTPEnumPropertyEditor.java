/*
 * Combo-box editor for an enumerated node property, with the same one-shot reset to default and
 * MODIFY_ARG notification as the other editors here. isValid runs the inherited validation for any
 * property whose editor cannot be toggled. For a toggleable property it does so only when the
 * node's transport is HTTP, and on other transports it reports no error. Because of this, setNode
 * must be called before isValid.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;

import org.eclipse.emf.ecore.EStructuralFeature;

public class GenericSOAPOverHTTPEnumPropertyEditor extends EnumPropertyEditor implements
		IGetCompletionNotificationEditor, IPropertyEditorNodeDecorator {

	protected boolean processNotifications = false;
	protected FCMNode node = null;
	protected boolean resetToDefault = false;

	public void notifyEditorsCreationComplete() {
		processNotifications = true;
	}

	public void setNode(FCMNode node) {
		this.node = node;
	}

	public void changeValueTo(Object value) {

		setCurrentValue(value);
		setChanged();
		notifyObservers("MODIFY_ARG");
	}

	@Override
	public String isValid() {
		String errorMessage = null;
		
		if (WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor(((EStructuralFeature)this.property))){
			if (WSDLTransportUtil.isTransportPropertyOnNodeHTTP(node))
				errorMessage = super.isValid();
		}else
			errorMessage = super.isValid();

		return errorMessage;
	}
	
	@Override
	public void enableCombo(boolean flag) {
		// Acts only when both the combo and its label exist and are undisposed, and otherwise
		// ignores the request.
		if (this.combo != null && !this.combo.isDisposed() && this.label != null && !this.label.isDisposed()) {
			this.combo.setEnabled(flag);
		}
	}

	public void changeToDefaultValueIfNecessary() {
		// This guard makes the reset happen at most once, so a later call does nothing even if the
		// value has changed again.
		if (resetToDefault)
			return;
		resetToDefault = true;

		Object start = this.defaultValue;
		Object currentEditorValue = this.getValue();

		boolean currentValueIsDiffierentFromDefaultValue = false;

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
