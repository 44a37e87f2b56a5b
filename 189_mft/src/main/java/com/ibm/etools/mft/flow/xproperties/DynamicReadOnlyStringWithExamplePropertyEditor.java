package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

import org.eclipse.swt.widgets.Composite;

/*
 * An extension of StringWithExamplePropertyEditor that is dynamic to a model property change.
 */
public abstract class DynamicReadOnlyStringWithExamplePropertyEditor extends
		StringWithExamplePropertyEditor implements
		IDynamicReadOnlyPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

	/**
	 * Created once in each constructor and never reassigned here, so every hook call below may
	 * assume it is non-null.
	 */
	protected DynamicReadOnlyPropertyDecorator propertyObserver = null;

	/*
	 * Use the DynamicReadOnlyPropertyDecorator to decorate this editor.
	 */
	public DynamicReadOnlyStringWithExamplePropertyEditor(String label, String observedPropertyName, Object value, boolean defaultEnabled) {
		super(label);
		// The observed property name is kept apart from the label, so the text shown and the
		// property watched can differ.
		this.propertyObserver = new DynamicReadOnlyPropertyDecorator(this, observedPropertyName, value, defaultEnabled);
	}

	public DynamicReadOnlyStringWithExamplePropertyEditor(String label, String observedPropertyName, Object[] values, boolean defaultEnabled) {
		super(label);
		this.propertyObserver = new DynamicReadOnlyPropertyDecorator(this, observedPropertyName, values, defaultEnabled);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IDynamicReadOnlyPropertyEditor#setPropertyValue(java.lang.Object)
	 */
	public void setPropertyValue(Object currentValue) {
		// Only stores the value in the inherited field; it does not refresh the text widget.
		this.currentValue = currentValue;
	}

	/*
	 * Create the controls, then let the decorator set up the initial widget state.
	 */
	public void createControls(Composite parent) {
		// The widget must exist before the decorator runs, since its initial state is applied to
		// that widget.
		super.createControls(parent);
		this.propertyObserver.hookInitialize();
	}

	/*
	 * If the Editor is enabled, return the Editor's value.
	 * If the Editor is not enabled, return null.
	 */
	public Object getValue() {
		// A disabled editor contributes no value, so callers must treat null as "not set" rather
		// than empty text.
		if (isEnabled())
			return super.getValue();
		else
			return null;
	}

	/*
	 * Return the current widget value (ignore the enabled state).
	 * 
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IDynamicReadOnlyPropertyEditor#getWidgetValue()
	 */
	public Object getWidgetValue() {
		// Before createControls or after disposal there is no usable widget, so null is returned
		// instead of throwing.
		if ((this.text == null) || (this.text.isDisposed()))
			return null;
		else
			return this.text.getText();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IDynamicReadOnlyPropertyEditor#isEnabled()
	 */
	public boolean isEnabled() {
		// Enabled state is just the inverse of the inherited readOnly flag; there is no separate
		// enabled field.
		return !this.readOnly;
	}

	public void notifyChanged(IPropertyEditor wrapper) {
		// The superclass handles the change first, then the decorator sees the same wrapper so it
		// can react to the updated value.
		super.notifyChanged(wrapper);
		this.propertyObserver.hookNotifyChanged(wrapper);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IDynamicReadOnlyPropertyEditor#notifyModelObservers()
	 */
	public void notifyModelObservers() {
		// Without setChanged, notifyObservers sends nothing, so both calls are needed and in this
		// order.
		setChanged();
		notifyObservers();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IPropertyObserver#notifyObservingProperyChanged(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	public void notifyObservingProperyChanged(IPropertyEditor wrapper) {
		this.propertyObserver.hookNotifyObservingProperyChanged(wrapper);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IPropertyValueObserver#notifyObservingProperyValueMatched(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	public void notifyObservingProperyValueMatched(IPropertyEditor wrapper) {
		this.propertyObserver.hookNotifyObservingProperyValueMatched(wrapper);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IPropertyValueObserver#notifyObservingProperyValueMismatched(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	public void notifyObservingProperyValueMismatched(IPropertyEditor wrapper) {
		this.propertyObserver.hookNotifyObservingProperyValueMismatched(wrapper);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IDynamicReadOnlyPropertyEditor#setDefaultEnabled(boolean)
	 */
	public void setDefaultEnabled(boolean value) {
		this.propertyObserver.setDefaultEnabled(value);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IDynamicReadOnlyPropertyEditor#setEnabled(boolean)
	 */
	public void setEnabled(boolean value) {
		// Goes through setReadOnly so isEnabled and getValue stay consistent with the flag.
		setReadOnly(!value);
	}

	/*
	 * Applies to the widget regardless of the editor's enabled state.
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IDynamicReadOnlyPropertyEditor#setWidgetEnabled(boolean)
	 */
	public void setWidgetEnabled(boolean bEnabled) {
		if ((this.text == null) || (this.text.isDisposed())) 
			return;
		// Enable or disable the widget:
		this.text.setEditable(bEnabled);  // work
		this.text.setEnabled(bEnabled);   // look
	}

}
