package com.ibm.etools.references.internal.cache;

/**
 * Hit counting shared by the caches.
 */
abstract class AbstractCache<K, V> implements Cache<K, V> {

	private long hits;

	private long lookups;

	protected final int capacity;

	protected AbstractCache(int capacity) {
		this.capacity = Math.max(1, capacity);
	}

	protected void countLookup(boolean hit) {
		lookups++;
		if (hit) {
			hits++;
		}
	}

	public double getHitRatio() {
		return lookups == 0 ? 0 : (double) hits / lookups;
	}

	public void resetStats() {
		hits = 0;
		lookups = 0;
	}

	/**
	 * Told about every entry the cache drops to make room (not about {@link #remove(Object)} or
	 * {@link #clear()}).
	 */
	protected void removeFromCache(K key, V value) {
		// subclasses may react
	}
}
