package com.ibm.etools.index;

/**
 * One entry of an index: a value of a given entry type. Entries are told apart by identity, so two
 * entries with the same value and type (two form controls with one tag name, for instance) stay
 * separate.
 */
public class IndexEntry {
	private final String value;
	private final EntryType type;

	public IndexEntry(String value, EntryType type) {
		this.value = value;
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public EntryType getType() {
		return type;
	}

	public String toString() {
		return type + ":" + value; //$NON-NLS-1$
	}
}
