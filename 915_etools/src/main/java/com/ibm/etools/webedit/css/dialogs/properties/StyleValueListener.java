package com.ibm.etools.webedit.css.dialogs.properties;

/**
 * Told when the value of a field group of the style properties dialog changes.
 */
public interface StyleValueListener {

	void handleValueChanged(Object field);
}
