package com.ibm.etools.index;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of entries that is attached to an index entry as its property of one entry
 * type. An entry holds at most one list per type.
 */
public class IndexEntryPropertyList {
	private final EntryType type;
	private final List entries = new ArrayList();

	public IndexEntryPropertyList(EntryType type) {
		this.type = type;
	}

	public EntryType getType() {
		return type;
	}

	public void add(IndexEntry entry) {
		entries.add(entry);
	}

	/** Removes the entry (matched by identity); true when it was in the list. */
	public boolean remove(IndexEntry entry) {
		for (Iterator it = entries.iterator(); it.hasNext();) {
			if (it.next() == entry) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	public IndexEntry get(int i) {
		return (IndexEntry) entries.get(i);
	}

	public int size() {
		return entries.size();
	}

	public Iterator iterator() {
		return entries.iterator();
	}

	public IndexEntry[] toArray() {
		return (IndexEntry[]) entries.toArray(new IndexEntry[entries.size()]);
	}
}
