/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use.
 */
package com.ibm.etools.dynamicgui.properties;

/** A whole-number property. */
public class CustomIntegerProperty extends CustomProperty {

	public CustomIntegerProperty(String key, String label) {
		super(key, label);
	}
}
