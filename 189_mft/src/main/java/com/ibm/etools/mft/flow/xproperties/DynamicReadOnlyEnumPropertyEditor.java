/*
 * Joins an enum combo-box property editor to a DynamicReadOnlyPropertyDecorator, which enables or
 * disables it according to whether another property's value matches. The decorator calls back
 * through the IDynamicReadOnlyPropertyEditor methods here: enabling clears the read-only flag,
 * widget enabling acts on the combo, and the observing-property notifications are passed on to the
 * decorator. hookInitialize applies the starting enabled state once the inherited controls exist.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.swt.widgets.Composite;

public abstract class DynamicReadOnlyEnumPropertyEditor extends EnumPropertyEditor implements IDynamicReadOnlyPropertyEditor {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * Created in each constructor with this editor as the target that the decorator enables,
	 * disables and writes values to.
	 */
	protected DynamicReadOnlyPropertyDecorator propertyObserver = null;

	public DynamicReadOnlyEnumPropertyEditor(
		String emfFeatureName,
		Object modelObject,
		boolean isEnabledByDefault) {
		propertyObserver = new DynamicReadOnlyPropertyDecorator(this, emfFeatureName, modelObject, isEnabledByDefault);
	}

	public DynamicReadOnlyEnumPropertyEditor(String emfFeatureName, Object[] modelObjectsInRange, boolean isEnabledByDefault) {
		propertyObserver = new DynamicReadOnlyPropertyDecorator(this, emfFeatureName, modelObjectsInRange, isEnabledByDefault);
	}

	public void createControls(Composite parent) {
		super.createControls(parent);
		// Runs after the combo exists, so the decorator's first enable or disable reaches the
		// widget.
		propertyObserver.hookInitialize();
	}

	/**
	 * The value is the selected index boxed as an Integer, which is -1 when SWT reports no
	 * selection; it is null once the combo is disposed.
	 */
	public Object getWidgetValue() {
		if (combo != null && !combo.isDisposed()) {
			return new Integer(combo.getSelectionIndex());
		} else {
			return null;
		}
	}

	public boolean isEnabled() {
		return !readOnly;
	}

	public void notifyChanged(IPropertyEditor source) {
		// The inherited change handling runs first, then the decorator reacts to the source
		// editor.
		super.notifyChanged(source);
		propertyObserver.hookNotifyChanged(source);
	}

	public void notifyModelObservers() {
		// Marks this editor as changed and then notifies its observers; the decorator calls this
		// after every change of enabled state.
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

	public void setDefaultEnabled(boolean isEnabledByDefault) {
		propertyObserver.setDefaultEnabled(isEnabledByDefault);
	}

	public void setEnabled(boolean isEnabled) {
		setReadOnly(!isEnabled);
	}

	public void setPropertyValue(Object newPropertyValue) {
		// The decorator stores the widget value here on enable and null on disable.
		setCurrentValue(newPropertyValue);
	}

	public void setWidgetEnabled(boolean isEnabled) {
		// Changes only the combo's enabled state; the read-only flag is handled separately by
		// setEnabled.
		if (combo != null && !combo.isDisposed()) {
			combo.setEnabled(isEnabled);
		}
	}

}
