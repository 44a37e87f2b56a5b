/* Own gap (held by no part): a node property whose value is one of a fixed set; see NodeProperty. */
package com.ibm.etools.sfm.generator;

/** A node property limited to the values keys, shown to the user as displayValues (same order). */
public class EnumerationNodeProperty extends NodeProperty {
	private final String[] keys;
	private final String[] displayValues;

	public EnumerationNodeProperty(String name, String value, String[] keys, String[] displayValues) {
		super(name, value);
		this.keys = keys;
		this.displayValues = displayValues == null ? keys : displayValues;
	}

	public String[] getKeys() {
		return keys;
	}

	public String[] getDisplayValues() {
		return displayValues;
	}
}
