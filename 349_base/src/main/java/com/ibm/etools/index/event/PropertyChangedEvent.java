package com.ibm.etools.index.event;

import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.IndexEntry;

/** The property list of one type on an entry was set, replaced, changed or dropped. */
public class PropertyChangedEvent extends IndexEntryChangedEvent {
	private final EntryType propertyType;

	public PropertyChangedEvent(IndexEntry entry, EntryType propertyType) {
		super(entry);
		this.propertyType = propertyType;
	}

	public EntryType getPropertyType() {
		return propertyType;
	}
}
