package com.ibm.etools.webedit.css.dialogs.properties;

/**
 * Applies the properties of the style properties dialog when it saves.
 */
public interface SavePropertiesListener {

	void handleSave(SavePropertiesEvent event);
}
