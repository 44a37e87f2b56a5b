/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose commands use it.
 */
package com.ibm.etools.dynamicgui.properties;

/** A text property shown in visual (display) order, with the bidirectional settings it is shown with. */
public class CustomVisualStringProperty extends CustomStringProperty {

	private final int bidiSettings;

	public CustomVisualStringProperty(String key, String label, int bidiSettings) {
		super(key, label);
		this.bidiSettings = bidiSettings;
	}

	/** A visual string property with the value it starts with. */
	public CustomVisualStringProperty(String key, String label, String defaultValue, int bidiSettings) {
		this(key, label, bidiSettings);
		setDefaultValue(defaultValue);
	}

	public int getBidiSettings() {
		return bidiSettings;
	}
}
