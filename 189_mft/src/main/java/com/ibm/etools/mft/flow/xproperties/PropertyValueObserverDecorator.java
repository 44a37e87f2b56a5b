/*
 * Extends the name-based observer decorator so that the observer also learns whether the changed
 * editor's value is one of a set of expected values. hookNotifyChanged first checks the property
 * name, then compares the editor's value with each expected value and calls the matched or
 * mismatched callback, and finally hands over to the superclass, which records that an observed
 * editor was seen and sends the general change notification. The callbacks cast the stored
 * observer to IPropertyValueObserver, which the constructors guarantee by their parameter type.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

public class PropertyValueObserverDecorator extends PropertyObserverDecorator {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected Object[] observingPropertyValues = null;

	/**
	 * Constructor with single value
	 * 
	 * @param observingPropertyName
	 * @param observingPropertyValue
	 */
	public PropertyValueObserverDecorator(IPropertyValueObserver observer, String observingPropertyName, Object observingPropertyValue) {
		super(observer, observingPropertyName);
		this.observingPropertyValues = new Object[] { observingPropertyValue };
	}

	/**
	 * Constructor with a list of values
	 * 
	 * @param observingPropertyName
	 * @param observingPropertyValues
	 */
	public PropertyValueObserverDecorator(IPropertyValueObserver observer, String observingPropertyName, Object[] observingPropertyValues) {
		super(observer, observingPropertyName);
		this.observingPropertyValues = observingPropertyValues;
	}

	/**
	 * Returns only the first expected value, or null when the array is null or empty; for example,
	 * values {"A", "B"} give "A".
	 */
	public Object getObservingPropertyValue() {
		if ((getObservingPropertyValues() != null) && (getObservingPropertyValues().length > 0))
			return getObservingPropertyValues()[0];
		return null;
	}

	public Object[] getObservingPropertyValues() {
		return observingPropertyValues;
	}

	protected boolean isObservingValueMatched(IPropertyEditor editor) {
		if (getObservingPropertyValues() != null) {
			for (int i = 0; i < getObservingPropertyValues().length; i++) {
				Object observingPropertyValue = getObservingPropertyValues()[i];
				// The identity test covers the case where both values are null, and equals handles
				// the rest, so a null editor value matches only a null expected value.
				if (editor.getValue() == observingPropertyValue || (editor.getValue() != null && editor.getValue().equals(observingPropertyValue)))
					return true;
			}
		}
		return false;
	}

	public void hookNotifyChanged(IPropertyEditor editor) {
		if (isObservingPropertyEditor(editor)) {
			if (isObservingValueMatched(editor)) {
				((IPropertyValueObserver) getPropertyObserver()).notifyObservingProperyValueMatched(editor);
			} else {
				((IPropertyValueObserver) getPropertyObserver()).notifyObservingProperyValueMismatched(editor);
			}
		}
		// Runs after the value callbacks, so the observer gets matched or mismatched before the
		// general change notification; the superclass repeats the name check itself.
		super.hookNotifyChanged(editor);
	}
}
