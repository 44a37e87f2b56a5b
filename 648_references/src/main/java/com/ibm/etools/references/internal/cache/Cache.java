package com.ibm.etools.references.internal.cache;

import java.util.Collection;

/**
 * A bounded map that drops entries on its own; subclasses are told what they drop.
 */
public interface Cache<K, V> {

	V get(K key);

	/**
	 * @return the value the key had before, or <code>null</code>
	 */
	V put(K key, V value);

	V remove(K key);

	/**
	 * @return a copy of the cached values
	 */
	Collection<V> values();

	void clear();

	int size();

	/**
	 * @return hits divided by lookups since the last reset (0 before any lookup)
	 */
	double getHitRatio();

	void resetStats();
}
