// Stand-in for the BPM index framework's entry property (com.ibm.bpm.index.util.Property, the
// maker's library): one name/value pair of an index entry's properties.
package com.ibm.bpm.index.util;

public class Property {

	private final String name;
	private final String value;

	public Property(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
