/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose commands use it.
 */
package com.ibm.etools.dynamicgui.properties;

/** A text property, with a maximum length (0: none). */
public class CustomStringProperty extends CustomProperty {

	private final int maxLength;

	public CustomStringProperty(String key, String label) {
		this(key, label, 0);
	}

	public CustomStringProperty(String key, String label, int maxLength) {
		super(key, label);
		this.maxLength = maxLength;
	}

	/** A string property with the value it starts with. */
	public CustomStringProperty(String key, String label, String defaultValue) {
		this(key, label, 0);
		setDefaultValue(defaultValue);
	}

	public int getMaxLength() {
		return maxLength;
	}
}
