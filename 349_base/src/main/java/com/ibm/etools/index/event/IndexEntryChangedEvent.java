package com.ibm.etools.index.event;

import com.ibm.etools.index.IndexEntry;

/** A change to one index entry. */
public class IndexEntryChangedEvent {
	private final IndexEntry entry;

	public IndexEntryChangedEvent(IndexEntry entry) {
		this.entry = entry;
	}

	public IndexEntry getEntry() {
		return entry;
	}
}
