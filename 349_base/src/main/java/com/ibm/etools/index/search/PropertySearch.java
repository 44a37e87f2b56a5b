package com.ibm.etools.index.search;

import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.IIndexReader;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;
import com.ibm.etools.index.IndexEntryPropertyList;

/**
 * Finds an entry's property list of a type. run() reads through the index's accept; runNested()
 * reads directly, for use inside a read or write already in progress.
 */
public class PropertySearch implements IIndexReader {
	private final IndexEntry entry;
	private final EntryType type;
	private final Index index;
	private IndexEntryPropertyList result;

	public PropertySearch(IndexEntry entry, EntryType type, Index index) {
		this.entry = entry;
		this.type = type;
		this.index = index;
	}

	public void run() {
		index.accept(this);
	}

	public void runNested() {
		performRead(index);
	}

	public void performRead(Index index) {
		result = index.getPropertyList(entry, type);
	}

	/** The property list found, or null. */
	public IndexEntryPropertyList getResult() {
		return result;
	}
}
