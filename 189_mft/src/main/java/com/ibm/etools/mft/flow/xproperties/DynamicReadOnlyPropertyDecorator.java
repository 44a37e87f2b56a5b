/*
 * Drives an IDynamicReadOnlyPropertyEditor's enabled state from whether an observed property's
 * value matches. A match enables the editor when it is disabled by default and disables it when it
 * is enabled by default; a mismatch returns it to the default. Once initialized, disabling stores
 * null as the property value and enabling stores the current widget value, and every change ends
 * with notifyModelObservers. hookInitialize must be called after the editor's widgets exist, to
 * apply the state from the last match or mismatch.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.api.IPropertyEditor;

public class DynamicReadOnlyPropertyDecorator extends PropertyValueObserverDecorator {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	protected IDynamicReadOnlyPropertyEditor dynamicReadOnlyPropertyEditor = null;

	private boolean isDefaultEnabled = false;
	/**
	 * Set by hookInitialize, or earlier when a match or mismatch enables the editor; until then,
	 * state changes leave the property value alone.
	 */
	private boolean isInitialized = false;
	/**
	 * Last match result, replayed by hookInitialize so that a result received before the widgets
	 * existed is still applied.
	 */
	private boolean isObservingValueMatched = false;

	public DynamicReadOnlyPropertyDecorator(
		IDynamicReadOnlyPropertyEditor propertyEditor,
		String emfFeatureName,
		Object modelObject) {
		super(propertyEditor, emfFeatureName, modelObject);
		dynamicReadOnlyPropertyEditor = propertyEditor;
	}

	public DynamicReadOnlyPropertyDecorator(
		IDynamicReadOnlyPropertyEditor propertyEditor,
		String emfFeatureName,
		Object modelObject,
		boolean isEnabledByDefault) {
		super(propertyEditor, emfFeatureName, modelObject);
		dynamicReadOnlyPropertyEditor = propertyEditor;
		isDefaultEnabled = isEnabledByDefault;
	}

	public DynamicReadOnlyPropertyDecorator(IDynamicReadOnlyPropertyEditor propertyEditor, String emfFeatureName, Object[] modelObjectsInRange) {
		super(propertyEditor, emfFeatureName, modelObjectsInRange);
		dynamicReadOnlyPropertyEditor = propertyEditor;
	}

	public DynamicReadOnlyPropertyDecorator(IDynamicReadOnlyPropertyEditor propertyEditor,
											String emfFeatureName,
											Object[] modelObjectsInRange,
											boolean isEnabledByDefault) {
		super(propertyEditor, emfFeatureName, modelObjectsInRange);
		dynamicReadOnlyPropertyEditor = propertyEditor;
		isDefaultEnabled = isEnabledByDefault;
	}

	/**
	 * Before the first initialization, the default state is applied, and then the last match
	 * result is replayed with a null source. For example, with the editor disabled by default and
	 * no match seen, the editor is disabled twice without touching its value, and then
	 * isInitialized becomes true.
	 */
	public void hookInitialize() {
		if (!isInitialized) {
			setPropertyEnabled(isDefaultEnabled);
		}

		if (isObservingValueMatched) {
			hookNotifyObservingProperyValueMatched(null);
		} else {
			hookNotifyObservingProperyValueMismatched(null);
		}

		isInitialized = true;
	}

	public void hookNotifyObservingProperyChanged(IPropertyEditor observingPropertyEditor) {
	}

	/**
	 * A match inverts the default. For example, if isDefaultEnabled is false, the editor is
	 * enabled and marked initialized, so a later disable will clear its value.
	 */
	public void hookNotifyObservingProperyValueMatched(IPropertyEditor observingPropertyEditor) {
		isObservingValueMatched = true;
		boolean isEnabled = !isDefaultEnabled;
		setPropertyEnabled(isEnabled);
		if (isEnabled) {
			isInitialized = true;
		}
	}

	/**
	 * A mismatch restores the default state.
	 */
	public void hookNotifyObservingProperyValueMismatched(IPropertyEditor observingPropertyEditor) {
		isObservingValueMatched = false;
		boolean isEnabled = isDefaultEnabled;
		setPropertyEnabled(isEnabled);
		if (isEnabled) {
			isInitialized = true;
		}

	}

	public boolean isDefaultEnabled() {
		return isDefaultEnabled;
	}

	public boolean isObservingValueMatched() {
		return isObservingValueMatched;
	}

	public void setDefaultEnabled(boolean isEnabledByDefault) {
		isDefaultEnabled = isEnabledByDefault;
	}

	/**
	 * Values are written only after initialization, so applying the first state when the controls
	 * are created keeps the value already loaded.
	 */
	protected void setPropertyEnabled(boolean isEnabled) {
		if (isEnabled) {
			if (isInitialized) {
				dynamicReadOnlyPropertyEditor.setPropertyValue(dynamicReadOnlyPropertyEditor.getWidgetValue());
			}
			dynamicReadOnlyPropertyEditor.setEnabled(true);
			dynamicReadOnlyPropertyEditor.setWidgetEnabled(true);
		} else {
			if (isInitialized) {
				dynamicReadOnlyPropertyEditor.setPropertyValue(null);
			}
			dynamicReadOnlyPropertyEditor.setEnabled(false);
			dynamicReadOnlyPropertyEditor.setWidgetEnabled(false);
		}

		dynamicReadOnlyPropertyEditor.notifyModelObservers();
	}

}
