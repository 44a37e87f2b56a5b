package com.ibm.etools.index.search;

import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.IIndexReader;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;

/**
 * Finds the entry of a type with a given value. run() reads through the index's accept; runNested()
 * reads directly, for use inside a read or write already in progress.
 */
public class EntrySearch implements IIndexReader {
	private final String value;
	private final EntryType type;
	private final Index index;
	private IndexEntry result;

	public EntrySearch(String value, EntryType type, Index index) {
		this.value = value;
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
		result = index.getEntry(value, type);
	}

	/** The entry found, or null. */
	public IndexEntry getResult() {
		return result;
	}
}
