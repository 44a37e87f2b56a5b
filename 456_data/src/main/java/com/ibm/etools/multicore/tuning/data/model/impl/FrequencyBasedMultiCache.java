package com.ibm.etools.multicore.tuning.data.model.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A bounded cache of value lists by key that, when full, drops the least used entry (fewest hits, the
 * oldest among equals).
 */
public class FrequencyBasedMultiCache<K> {
	private static final int DEFAULT_CAPACITY = 64;

	private static final class Entry {
		final List<Object> values;
		final long added;
		int hits;

		Entry(List<Object> values, long added) {
			this.values = values;
			this.added = added;
		}
	}

	private final int _capacity;
	private final Map<K, Entry> _entries = new HashMap<K, Entry>();
	private long _clock;

	public FrequencyBasedMultiCache() {
		this(DEFAULT_CAPACITY);
	}

	public FrequencyBasedMultiCache(int capacity) {
		_capacity = Math.max(1, capacity);
	}

	/** The values cached for the key (counting a hit), or null. */
	public synchronized List<Object> get(K key) {
		Entry e = _entries.get(key);
		if (e == null) return null;
		e.hits++;
		return e.values;
	}

	public synchronized void add(K key, List<Object> values) {
		if (!_entries.containsKey(key) && _entries.size() >= _capacity) {
			K victim = null;
			Entry least = null;
			for (Map.Entry<K, Entry> me : _entries.entrySet()) {
				Entry e = me.getValue();
				if (least == null || e.hits < least.hits || (e.hits == least.hits && e.added < least.added)) {
					least = e;
					victim = me.getKey();
				}
			}
			_entries.remove(victim);
		}
		_entries.put(key, new Entry(values, _clock++));
	}

	public synchronized int size() {
		return _entries.size();
	}
}
