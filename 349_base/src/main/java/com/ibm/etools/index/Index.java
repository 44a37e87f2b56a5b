package com.ibm.etools.index;

import com.ibm.etools.index.event.IndexChangedEvent;
import com.ibm.etools.index.event.PropertyChangedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A store of typed entries, each of which may hold one property list per entry type. Writers and
 * readers run one at a time through accept; the property changes of a write reach the listeners
 * as one IndexChangedEvent when the outermost write ends (changes made outside a write are sent at
 * once).
 */
public class Index {
	/** EntryType -> entries of that type in the order added (identity). */
	private final Map entriesByType = new HashMap();
	/** IndexEntry -> (EntryType -> IndexEntryPropertyList). */
	private final Map propertyLists = new IdentityHashMap();
	/** IndexEntryPropertyList -> the entry it is set on. */
	private final Map listOwners = new IdentityHashMap();
	/** IndexEntry -> the property lists (set on some entry) that hold it. */
	private final Map holders = new IdentityHashMap();
	/** Every entry in the index (identity), for the duplicate check of add. */
	private final Map members = new IdentityHashMap();
	private final List listeners = new ArrayList();
	private int writeDepth = 0;
	private IndexChangedEvent pending = null;

	public void addListener(IIndexListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removeListener(IIndexListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void accept(IIndexWriter writer) {
		IndexChangedEvent event = null;
		synchronized (this) {
			writeDepth++;
			try {
				writer.performWrite(this);
			} finally {
				writeDepth--;
				if (writeDepth == 0)
					event = takePending();
			}
		}
		fire(event);
	}

	public void accept(IIndexReader reader) {
		synchronized (this) {
			reader.performRead(this);
		}
	}

	/** Adds the entry; an entry already in the index is not added twice. */
	public synchronized void add(IndexEntry entry) {
		List entries = (List) entriesByType.get(entry.getType());
		if (entries == null) {
			entries = new ArrayList();
			entriesByType.put(entry.getType(), entries);
		}
		if (members.put(entry, entry) == null)
			entries.add(entry);
	}

	/** The first entry of the type with the value, or null. */
	public synchronized IndexEntry getEntry(String value, EntryType type) {
		List entries = (List) entriesByType.get(type);
		if (entries != null) {
			for (Iterator it = entries.iterator(); it.hasNext();) {
				IndexEntry entry = (IndexEntry) it.next();
				if (value == null ? entry.getValue() == null : value.equals(entry.getValue()))
					return entry;
			}
		}
		return null;
	}

	/** The entry's property list of the type, or null. */
	public synchronized IndexEntryPropertyList getPropertyList(IndexEntry entry, EntryType type) {
		Map lists = (Map) propertyLists.get(entry);
		return lists == null ? null : (IndexEntryPropertyList) lists.get(type);
	}

	/**
	 * The entry's property list of the type, or null; with copy true a new list of the same type
	 * and members, which the caller may change and set back with setPropertyList without touching
	 * the list set on the entry.
	 */
	public synchronized IndexEntryPropertyList getPropertyList(IndexEntry entry, EntryType type, boolean copy) {
		IndexEntryPropertyList list = getPropertyList(entry, type);
		if (list == null || !copy)
			return list;
		IndexEntryPropertyList ret = new IndexEntryPropertyList(type);
		for (Iterator it = list.iterator(); it.hasNext();)
			ret.add((IndexEntry) it.next());
		return ret;
	}

	/** The entries of the type whose property lists hold the entry (each once); never null. */
	public synchronized List getPropertyHolders(IndexEntry entry, EntryType ownerType) {
		List ret = new ArrayList();
		List holding = holdersOf(entry, false);
		if (holding != null) {
			for (Iterator it = holding.iterator(); it.hasNext();) {
				IndexEntry owner = (IndexEntry) listOwners.get(it.next());
				if (owner != null && (ownerType == null || ownerType.equals(owner.getType())) && !containsIdentical(ret, owner))
					ret.add(owner);
			}
		}
		return ret;
	}

	/** The entries whose property lists hold the entry (each once); never null. */
	public List getPropertyHolders(IndexEntry entry) {
		return getPropertyHolders(entry, null);
	}

	/** The types of the property lists set on the entry; never null. */
	public synchronized List getProperties(IndexEntry entry) {
		Map lists = (Map) propertyLists.get(entry);
		return lists == null ? new ArrayList() : new ArrayList(lists.keySet());
	}

	/**
	 * Takes the entry's property list of the type off the entry; the entry and the list's members
	 * stay in the index.
	 */
	public void unsetPropertyList(IndexEntry entry, EntryType type) {
		IndexChangedEvent event = null;
		synchronized (this) {
			Map lists = (Map) propertyLists.get(entry);
			IndexEntryPropertyList old = lists == null ? null : (IndexEntryPropertyList) lists.remove(type);
			if (old != null) {
				forgetList(old);
				changed(entry, type);
				event = writeDepth == 0 ? takePending() : null;
			}
		}
		fire(event);
	}

	private static boolean containsIdentical(List list, Object o) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (it.next() == o)
				return true;
		}
		return false;
	}

	/**
	 * Sets the list as the entry's property of the list's type, replacing a list of that type set
	 * before; lists of other types stay. Entries of a replaced list are not removed from the index.
	 */
	public void setPropertyList(IndexEntry entry, IndexEntryPropertyList list) {
		IndexChangedEvent event;
		synchronized (this) {
			Map lists = (Map) propertyLists.get(entry);
			if (lists == null) {
				lists = new LinkedHashMap();
				propertyLists.put(entry, lists);
			}
			IndexEntryPropertyList old = (IndexEntryPropertyList) lists.put(list.getType(), list);
			if (old != null && old != list)
				forgetList(old);
			listOwners.put(list, entry);
			for (Iterator it = list.iterator(); it.hasNext();)
				holdersOf((IndexEntry) it.next(), true).add(list);
			changed(entry, list.getType());
			event = writeDepth == 0 ? takePending() : null;
		}
		fire(event);
	}

	/**
	 * Removes the entry from the index and from the property lists that hold it, drops its
	 * property lists, and removes in turn the entries of those lists that no other list holds.
	 */
	public void remove(IndexEntry entry) {
		IndexChangedEvent event;
		synchronized (this) {
			removeEntry(entry);
			event = writeDepth == 0 ? takePending() : null;
		}
		fire(event);
	}

	private void removeEntry(IndexEntry entry) {
		members.remove(entry);
		List entries = (List) entriesByType.get(entry.getType());
		if (entries != null) {
			for (Iterator it = entries.iterator(); it.hasNext();) {
				if (it.next() == entry) {
					it.remove();
					break;
				}
			}
		}
		List holding = (List) holders.remove(entry);
		if (holding != null) {
			for (Iterator it = holding.iterator(); it.hasNext();) {
				IndexEntryPropertyList list = (IndexEntryPropertyList) it.next();
				list.remove(entry);
				IndexEntry owner = (IndexEntry) listOwners.get(list);
				if (owner != null)
					changed(owner, list.getType());
			}
		}
		Map lists = (Map) propertyLists.remove(entry);
		if (lists != null) {
			for (Iterator it = lists.values().iterator(); it.hasNext();) {
				IndexEntryPropertyList list = (IndexEntryPropertyList) it.next();
				changed(entry, list.getType());
				for (Iterator members = forgetList(list).iterator(); members.hasNext();)
					removeEntry((IndexEntry) members.next());
			}
		}
	}

	/** Unlinks the list from its owner and members; returns the members no other list holds. */
	private List forgetList(IndexEntryPropertyList list) {
		listOwners.remove(list);
		List orphans = new ArrayList();
		for (Iterator it = list.iterator(); it.hasNext();) {
			IndexEntry member = (IndexEntry) it.next();
			List holding = holdersOf(member, false);
			if (holding == null)
				continue;
			for (Iterator h = holding.iterator(); h.hasNext();) {
				if (h.next() == list)
					h.remove();
			}
			if (holding.isEmpty()) {
				holders.remove(member);
				orphans.add(member);
			}
		}
		return orphans;
	}

	private List holdersOf(IndexEntry entry, boolean create) {
		List holding = (List) holders.get(entry);
		if (holding == null && create) {
			holding = new ArrayList();
			holders.put(entry, holding);
		}
		return holding;
	}

	private void changed(IndexEntry entry, EntryType propertyType) {
		if (pending == null)
			pending = new IndexChangedEvent(this);
		pending.addEvent(new PropertyChangedEvent(entry, propertyType));
	}

	private IndexChangedEvent takePending() {
		IndexChangedEvent event = pending;
		pending = null;
		return event;
	}

	private void fire(IndexChangedEvent event) {
		if (event == null || event.isEmpty())
			return;
		IIndexListener[] targets;
		synchronized (listeners) {
			targets = (IIndexListener[]) listeners.toArray(new IIndexListener[listeners.size()]);
		}
		for (int i = 0; i < targets.length; i++)
			targets[i].handleIndexChangedEvent(event);
	}
}
