/*
 * Keeps up to capacity values in two access-ordered maps and remembers evicted keys as ghosts. get
 * moves a hit to the most recent end of t2, and put takes one of five paths: update in t1 or t2,
 * ghost hit in b1 or b2, or a new key. replace() evicts one entry into a ghost list. Each entry
 * dropped this way is reported through removeFromCache, while remove and clear report nothing.
 */
package com.ibm.etools.references.internal.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * Adaptive replacement cache: entries seen once (t1) and entries seen again (t2) share the
 * capacity, and keys recently dropped from either list (the ghost lists b1 and b2) move the
 * target size of t1, so the cache adapts between recency and frequency.
 */
public class ARCCache<K, V> extends AbstractCache<K, V> {

	private final LinkedHashMap<K, V> t1 = new LinkedHashMap<K, V>();

	private final LinkedHashMap<K, V> t2 = new LinkedHashMap<K, V>();

	private final LinkedHashSet<K> b1 = new LinkedHashSet<K>();

	private final LinkedHashSet<K> b2 = new LinkedHashSet<K>();

	/** Target size of t1. */
	private int p;

	public ARCCache(int capacity) {
		super(capacity);
	}

	public V get(K key) {
		// A key found in t1 is seen a second time, so it leaves t1 for the end of t2; removing and
		// putting again also moves a t2 hit to the end, since these maps keep insertion order.
		V v = t1.remove(key);
		if (v != null) {
			t2.put(key, v);
		}
		else {
			v = t2.remove(key);
			if (v != null) {
				t2.put(key, v);
			}
		}
		countLookup(v != null);
		return v;
	}

	public V put(K key, V value) {
		if (t1.containsKey(key)) {
			V old = t1.remove(key);
			t2.put(key, value);
			return old;
		}
		if (t2.containsKey(key)) {
			V old = t2.remove(key);
			t2.put(key, value);
			return old;
		}
		if (b1.contains(key)) {
			// A b1 ghost hit favours recency by raising p: with capacity 4, p 0, b1 size 1 and b2
			// size 3, p becomes min(4, 0 + max(1, 3/1)) = 3.
			p = Math.min(capacity, p + Math.max(1, b2.size() / Math.max(1, b1.size())));
			replace(false);
			b1.remove(key);
			t2.put(key, value);
			return null;
		}
		if (b2.contains(key)) {
			// A b2 ghost hit lowers p by at least 1, never below 0, so t2 is given more room.
			p = Math.max(0, p - Math.max(1, b1.size() / Math.max(1, b2.size())));
			replace(true);
			b2.remove(key);
			t2.put(key, value);
			return null;
		}
		// On a new key with t1 plus b1 full, the oldest b1 ghost makes room before an eviction; if
		// t1 alone fills the capacity, its oldest entry is dropped without becoming a ghost.
		if (t1.size() + b1.size() >= capacity) {
			if (t1.size() < capacity) {
				removeFirst(b1);
				replace(false);
			}
			else {
				Map.Entry<K, V> e = first(t1);
				t1.remove(e.getKey());
				removeFromCache(e.getKey(), e.getValue());
			}
		}
		else if (t1.size() + t2.size() + b1.size() + b2.size() >= capacity) {
			// Once live and ghost keys together reach twice the capacity, the oldest b2 ghost is
			// forgotten so the ghost lists stay bounded.
			if (t1.size() + t2.size() + b1.size() + b2.size() >= 2 * capacity) {
				removeFirst(b2);
			}
			replace(false);
		}
		t1.put(key, value);
		return null;
	}

	/**
	 * Drops the least recent entry of t1 or t2 into its ghost list, as the target size says.
	 */
	private void replace(boolean inB2) {
		// Nothing is evicted while t1 and t2 together hold fewer than capacity entries.
		if (t1.size() + t2.size() < capacity) {
			return;
		}
		// t1 gives up its oldest entry when it is above the target p, at p on a b2 ghost hit, or
		// when t2 is empty; otherwise t2 does.
		if (!t1.isEmpty() && (t1.size() > p || (inB2 && t1.size() == p) || t2.isEmpty())) {
			Map.Entry<K, V> e = first(t1);
			t1.remove(e.getKey());
			b1.add(e.getKey());
			removeFromCache(e.getKey(), e.getValue());
		}
		else if (!t2.isEmpty()) {
			Map.Entry<K, V> e = first(t2);
			t2.remove(e.getKey());
			b2.add(e.getKey());
			removeFromCache(e.getKey(), e.getValue());
		}
	}

	private static <K, V> Map.Entry<K, V> first(LinkedHashMap<K, V> map) {
		Map.Entry<K, V> e = map.entrySet().iterator().next();
		return new java.util.AbstractMap.SimpleEntry<K, V>(e.getKey(), e.getValue());
	}

	private static <K> void removeFirst(LinkedHashSet<K> set) {
		Iterator<K> it = set.iterator();
		if (it.hasNext()) {
			it.next();
			it.remove();
		}
	}

	public V remove(K key) {
		V v = t1.remove(key);
		if (v == null) {
			v = t2.remove(key);
		}
		// Forgetting the ghosts as well means a later put of this key is handled as a brand-new
		// key.
		b1.remove(key);
		b2.remove(key);
		return v;
	}

	public Collection<V> values() {
		Collection<V> all = new ArrayList<V>(t1.size() + t2.size());
		all.addAll(t1.values());
		all.addAll(t2.values());
		return all;
	}

	public void clear() {
		t1.clear();
		t2.clear();
		b1.clear();
		b2.clear();
		p = 0;
	}

	public int size() {
		return t1.size() + t2.size();
	}

}
