/*
 * Base for Boolean check-box properties on SOAP nodes using JMS. It holds the node given through
 * setNode and a notification flag for subclasses. It applies values by setting them and firing
 * MODIFY_ARG, and it resets to the default at most once.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;

import org.eclipse.emf.ecore.EStructuralFeature;

public class GenericSOAPOverJMSBooleanPropertyEditor extends
		BooleanPropertyEditor implements IGetCompletionNotificationEditor, IPropertyEditorNodeDecorator{
	/**
	 * Set by notifyEditorsCreationComplete and declared here for subclasses to check, since this
	 * class has no notifyChanged of its own.
	 */
	protected boolean processNotifications = false;
	/**
	 * Null until setNode is called; isValid passes it to the transport check.
	 */
	protected FCMNode enclosingNode;

	public void notifyEditorsCreationComplete() {
		processNotifications = true;
	}

	public void changeValueTo(Object newValue) {
		setCurrentValue(newValue);
		setChanged();
		notifyObservers("MODIFY_ARG");
	}

	public void setEnabled(boolean _enabled) {
		if (checkBox != null && !checkBox.isDisposed()) {
			checkBox.setEnabled(_enabled);
		}
	}
	
	protected boolean isEnabled() {// checking that checkBox is not null, not disposed, and enabled
		if (checkBox != null && !checkBox.isDisposed() && checkBox.isEnabled())
			return true;
		return false;
	}

	/**
	 * Runs the parent check for properties that cannot be switched on and off, or when the node's
	 * transport is HTTP; otherwise it returns null.
	 */
	public String isValid() {
		String returnString = null;
		if (WSDLTransportUtil
				.allowEnablingDisablingOfPropertyEditor((EStructuralFeature) property)) {
			if (WSDLTransportUtil.isTransportPropertyOnNodeHTTP(enclosingNode)) {
				returnString = super.isValid();
			}
		} else
			returnString = super.isValid();
		return returnString;
	}
	
	public void setNode(FCMNode node) {
		this.enclosingNode = node;
	}

	protected boolean resetToDefault = false;
	
	/**
	 * The flag is set before comparing, so only the first call can change the value. A null and a
	 * non-null value count as different, and equal values are left unchanged.
	 */
	public void changeToDefaultValueIfNecessary() {
		// only do this one time and only when it needs
		if (resetToDefault)
			return;
		resetToDefault = true;

		Object defaultVal = this.defaultValue;
		Object currentVal = this.getValue();

		boolean needToChangeToDefaultValue = false;
		if (defaultVal == null) {
			if (currentVal != null) {
				// Change it
				needToChangeToDefaultValue = true;
			}
		} else {
			if (currentVal == null)
				needToChangeToDefaultValue = true;
			else {
				if (!defaultVal.equals(currentVal)) {
					// Change it
					needToChangeToDefaultValue = true;
				}
			}
		}

		if (needToChangeToDefaultValue)
			changeValueTo(defaultVal);
	}

}
