package com.ibm.etools.multicore.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A many-to-many relation between left and right objects, each pair carrying a value. */
public class ManyToMany<L, R, V> {
	private final Map<L, Map<R, V>> _byLeft = new HashMap<L, Map<R, V>>();
	private final Map<R, Map<L, V>> _byRight = new HashMap<R, Map<L, V>>();

	/** Relates left and right with the value (replacing an earlier value of the pair). */
	public synchronized void register(L left, R right, V value) {
		Map<R, V> rights = _byLeft.get(left);
		if (rights == null) {
			rights = new LinkedHashMap<R, V>();
			_byLeft.put(left, rights);
		}
		rights.put(right, value);
		Map<L, V> lefts = _byRight.get(right);
		if (lefts == null) {
			lefts = new LinkedHashMap<L, V>();
			_byRight.put(right, lefts);
		}
		lefts.put(left, value);
	}

	/** The value of the pair, or null when they are not related. */
	public synchronized V query(L left, R right) {
		Map<R, V> rights = _byLeft.get(left);
		return rights == null ? null : rights.get(right);
	}

	/** The right objects related to a left one (empty when none). */
	public synchronized ArrayList<R> queryRight(L left) {
		Map<R, V> rights = _byLeft.get(left);
		return rights == null ? new ArrayList<R>() : new ArrayList<R>(rights.keySet());
	}

	/** The left objects related to a right one (empty when none). */
	public synchronized ArrayList<L> queryLeft(R right) {
		Map<L, V> lefts = _byRight.get(right);
		return lefts == null ? new ArrayList<L>() : new ArrayList<L>(lefts.keySet());
	}

	/** Whether the left object has no related right objects. */
	public synchronized boolean isEmptyRight(L left) {
		Map<R, V> rights = _byLeft.get(left);
		return rights == null || rights.isEmpty();
	}

	/** Whether the right object has no related left objects. */
	public synchronized boolean isEmptyLeft(R right) {
		Map<L, V> lefts = _byRight.get(right);
		return lefts == null || lefts.isEmpty();
	}

	public synchronized void clear() {
		_byLeft.clear();
		_byRight.clear();
	}
}
