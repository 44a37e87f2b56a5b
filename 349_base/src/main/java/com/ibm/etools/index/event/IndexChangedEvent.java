package com.ibm.etools.index.event;

import com.ibm.etools.index.EntryType;
import com.ibm.etools.index.Index;
import com.ibm.etools.index.IndexEntry;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The entry changes of one write to an index, grouped by entry in the order the entries first
 * changed.
 */
public class IndexChangedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final Map eventsByEntry = new IdentityHashMap();
	private final List entries = new ArrayList();

	public IndexChangedEvent(Index index) {
		super(index);
	}

	public Index getIndex() {
		return (Index) getSource();
	}

	public void addEvent(IndexEntryChangedEvent event) {
		List events = (List) eventsByEntry.get(event.getEntry());
		if (events == null) {
			events = new ArrayList();
			eventsByEntry.put(event.getEntry(), events);
			entries.add(event.getEntry());
		}
		events.add(event);
	}

	/** The changed entries of the given type. */
	public List getChangedEntriesOf(EntryType type) {
		List ret = new ArrayList();
		for (Iterator it = entries.iterator(); it.hasNext();) {
			IndexEntry entry = (IndexEntry) it.next();
			if (type.equals(entry.getType()))
				ret.add(entry);
		}
		return ret;
	}

	/** The events of the entry (IndexEntryChangedEvents), empty when it did not change. */
	public List getEventsFor(IndexEntry entry) {
		List events = (List) eventsByEntry.get(entry);
		return events == null ? new ArrayList() : new ArrayList(events);
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}
}
