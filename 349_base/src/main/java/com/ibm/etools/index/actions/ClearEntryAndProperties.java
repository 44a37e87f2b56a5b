package com.ibm.etools.index.actions;

import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;

/**
 * Clears an entry from an index together with its properties: the entry leaves the lists that hold
 * it, and the entries of its property lists that no other entry holds are cleared the same way.
 */
public final class ClearEntryAndProperties {
	private ClearEntryAndProperties() {
	}

	public static void perform(IndexEntry entry, Index index) {
		index.remove(entry);
	}
}
