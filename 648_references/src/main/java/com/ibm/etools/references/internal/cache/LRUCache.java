/*
 * Holds up to capacity entries in an access-ordered LinkedHashMap, so get and put move an entry to
 * the end and the first entry is the least recently used. put evicts from the front and reports
 * each entry it drops through removeFromCache.
 */
package com.ibm.etools.references.internal.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the most recently used entries; when full, the least recently used entry is dropped.
 */
public class LRUCache<K, V> extends AbstractCache<K, V> {

	/**
	 * The third argument true selects access order, so a get counts as use.
	 */
	private final LinkedHashMap<K, V> map = new LinkedHashMap<K, V>(16, 0.75f, true);

	public LRUCache(int capacity) {
		super(capacity);
	}

	public V get(K key) {
		V v = map.get(key);
		countLookup(v != null);
		return v;
	}

	public V put(K key, V value) {
		V old = map.put(key, value);
		// Replacing an existing key does not grow the map, so only a new key can cause an
		// eviction.
		while (map.size() > capacity) {
			Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
			Map.Entry<K, V> eldest = it.next();
			it.remove();
			removeFromCache(eldest.getKey(), eldest.getValue());
		}
		return old;
	}

	public V remove(K key) {
		return map.remove(key);
	}

	public Collection<V> values() {
		return new ArrayList<V>(map.values());
	}

	public void clear() {
		map.clear();
	}

	public int size() {
		return map.size();
	}
}
