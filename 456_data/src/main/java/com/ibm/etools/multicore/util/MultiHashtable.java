package com.ibm.etools.multicore.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

/** A table holding several values a key, in the order they were put. */
public class MultiHashtable<K, V> {
	private final Hashtable<K, List<V>> _table = new Hashtable<K, List<V>>();
	private int _size;

	public synchronized void put(K key, V value) {
		List<V> values = _table.get(key);
		if (values == null) {
			values = new ArrayList<V>();
			_table.put(key, values);
		}
		values.add(value);
		_size++;
	}

	/** The values put under the key, or null when there are none. */
	public synchronized Collection<V> get(K key) {
		return _table.get(key);
	}

	public synchronized Set<K> keySet() {
		return _table.keySet();
	}

	/** Every value, key by key. */
	public synchronized Collection<V> values() {
		List<V> all = new ArrayList<V>(_size);
		for (List<V> values : _table.values()) {
			all.addAll(values);
		}
		return all;
	}

	/** The number of values. */
	public synchronized int size() {
		return _size;
	}
}
