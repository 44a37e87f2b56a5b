/*
 * Adds dynamic read-only behaviour to a radio button paired with a text field, using the same
 * decorator as the other dynamic editors. The property value lives in currentValue and is assigned
 * directly. getValue returns null whenever the editor is disabled. Disabling the widgets records
 * whether the text field was enabled, so enabling them restores that state instead of forcing the
 * text on.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.widgets.Composite;

public abstract class DynamicReadOnlyRadioButtonWithStringPropertyEditor extends RadioButtonWithStringPropertyEditor implements IDynamicReadOnlyPropertyEditor {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * The text field's enabled state, captured when controls are created and again each time the
	 * widgets are disabled; it is restored on enable.
	 */
	private boolean isTextPreviouslyEnabled = false;
	protected DynamicReadOnlyPropertyDecorator propertyObserver = null;
	private boolean defaultOverrideSet = false;

	public DynamicReadOnlyRadioButtonWithStringPropertyEditor(
		String editorName,
		String emfFeatureName,
		Object modelObject,
		boolean isEnabled) {
		super(editorName);
		propertyObserver = new DynamicReadOnlyPropertyDecorator(this, emfFeatureName, modelObject, isEnabled);
	}

	public DynamicReadOnlyRadioButtonWithStringPropertyEditor(
		String editorName,
		String emfFeatureName,
		Object[] modelObjectsInRange,
		boolean isEnabled) {
		super(editorName);
		propertyObserver = new DynamicReadOnlyPropertyDecorator(this, emfFeatureName, modelObjectsInRange, isEnabled);
	}

	public void createControls(Composite parent) {
		if (defaultOverrideSet) {
			// The inherited controls are then built with no stored value.
			currentValue = null;
		}
		super.createControls(parent);
		// Captured after the inherited controls exist and before the decorator may disable them.
		isTextPreviouslyEnabled = text.isEnabled();
		propertyObserver.hookInitialize();
	}

	public Object getWidgetValue() {
		// The widget value is the text field's content; it is null once the field is disposed.
		if (text != null && !text.isDisposed()) {
			return text.getText();
		} else {
			return null;
		}
	}

	public Object getValue() {
		Object value = null;
		// Only an enabled editor reports the inherited value; a disabled one yields null.
		if (isEnabled()) {
			value = super.getValue();
		} 

		return value;
	}

	public Object getPropertyValue() {
		// The raw stored value, returned even while the editor is disabled.
		return currentValue;
	}

	public boolean isEnabled() {
		return !readOnly;
	}

	public void notifyChanged(IPropertyEditor source) {
		super.notifyChanged(source);
		propertyObserver.hookNotifyChanged(source);
	}

	public void notifyModelObservers() {
		setChanged();
		notifyObservers();
	}

	public void notifyObservingProperyChanged(IPropertyEditor observingPropertyEditor) {
		propertyObserver.hookNotifyObservingProperyChanged(observingPropertyEditor);
	}

	public void notifyObservingProperyValueMatched(IPropertyEditor observingPropertyEditor) {
		propertyObserver.hookNotifyObservingProperyValueMatched(observingPropertyEditor);
	}

	public void notifyObservingProperyValueMismatched(IPropertyEditor observingPropertyEditor) {
		propertyObserver.hookNotifyObservingProperyValueMismatched(observingPropertyEditor);
	}

	/**
	 * When set, the current value is cleared before the controls are created.
	 * @param defaultOverrideSet
	 */
	public void setDefaultOverride(boolean defaultOverrideSet) {
		this.defaultOverrideSet = defaultOverrideSet;
	}
	
	public void setDefaultEnabled(boolean isEnabledByDefault) {
		propertyObserver.setDefaultEnabled(isEnabledByDefault);
	}

	public void setEnabled(boolean isEnabled) {
		setReadOnly(!isEnabled);
	}

	public void setPropertyValue(Object newPropertyValue) {
		// Assigns the field directly, so the decorator's null on disable is kept as the stored
		// value.
		currentValue = newPropertyValue;
	}

	public void setWidgetEnabled(boolean isEnabled) {
		// The radio button follows the flag directly. The text field returns to its recorded state
		// instead: if the text was disabled when the widgets were disabled, enabling leaves it
		// disabled.
		if(radioButton!=null && !radioButton.isDisposed()){
			radioButton.setEnabled(isEnabled);
		}
		if (text != null && !text.isDisposed() ) {
			if (isEnabled) {
				text.setEnabled(isTextPreviouslyEnabled);
			} else {
				isTextPreviouslyEnabled = text.isEnabled();
				text.setEnabled(false);
			}

		}
	}

}
