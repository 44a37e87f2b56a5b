package com.ibm.etools.index;

/**
 * The kind of an index entry, identified by its qualified name (e.g. "...FacesIndexing.FACES_CONFIG").
 */
public class EntryType {
	private final String name;

	public EntryType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
