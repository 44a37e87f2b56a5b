/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose commands use it.
 */
package com.ibm.etools.dynamicgui.properties;

/** A property a generated page edits: its key (in the supplier's value map) and its label. */
public abstract class CustomProperty {

	private final String key;
	private final String label;

	protected CustomProperty(String key, String label) {
		this.key = key;
		this.label = label;
	}

	private Object defaultValue;

	/** The value a new element starts with (shown first), or null. */
	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getKey() {
		return key;
	}

	public String getLabel() {
		return label;
	}
}
