/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose commands use it.
 */
package com.ibm.etools.dynamicgui.properties;

/** A whole-number property. */
public class CustomIntegerProperty extends CustomProperty {

	private int minimum = Integer.MIN_VALUE;
	private int maximum = Integer.MAX_VALUE;

	public CustomIntegerProperty(String key, String label) {
		super(key, label);
	}

	/** An integer property with the value it starts with and its bounds. */
	public CustomIntegerProperty(String key, String label, String defaultValue, int minimum, int maximum) {
		super(key, label);
		setDefaultValue(defaultValue);
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}
}
