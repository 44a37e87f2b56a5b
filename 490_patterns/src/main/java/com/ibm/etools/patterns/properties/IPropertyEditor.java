package com.ibm.etools.patterns.properties;

import org.eclipse.swt.widgets.Composite;

/**
 * The widget that edits the value of one pattern parameter (POV) in the pattern configuration
 * editor. Editors are observable: they tell their adapter of changes of the value.
 */
public interface IPropertyEditor {

	void setPropertyName(String propertyName);

	String getPropertyName();

	/** @param property the model the editor reads (the pattern UI instance) */
	void setProperty(Object property);

	Object getProperty();

	void setRequired(boolean required);

	void createControls(Composite parent);

	void setCurrentValue(Object value);

	Object getValue();

	/** @return the error message of the current value, or <code>null</code> when it is valid */
	String isValid();

	void setEnumChoices(String[] choices);

	void setEditable(boolean editable);

	void setEnable(boolean enable);

	/** Tells the editor that another parameter's editor changed. */
	void notifyChanged(IPropertyEditor changedEditor);
}
