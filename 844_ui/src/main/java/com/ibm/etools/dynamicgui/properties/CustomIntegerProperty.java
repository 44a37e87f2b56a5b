/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose commands use it.
 */
package com.ibm.etools.dynamicgui.properties;

/** A whole-number property. */
public class CustomIntegerProperty extends CustomProperty {

	public CustomIntegerProperty(String key, String label) {
		super(key, label);
	}
}
