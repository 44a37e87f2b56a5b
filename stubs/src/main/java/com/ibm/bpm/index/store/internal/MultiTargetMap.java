// Stand-in for the BPM index framework's multi-target map (com.ibm.bpm.index.store.internal.
// MultiTargetMap, the maker's library, not served): entries filed under number keys, several per
// key. The key generator gives the key object of an entry (or of a looked-up key object), and each
// distinct key object is given its own number.
package com.ibm.bpm.index.store.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiTargetMap<T> {

	private final IKeyGenerator keyGenerator;

	private final Map<Object, Integer> numbers = new HashMap<Object, Integer>();

	private final Map<Integer, List<T>> entries = new HashMap<Integer, List<T>>();

	private int count;

	public MultiTargetMap(IKeyGenerator keyGenerator) {
		this.keyGenerator = keyGenerator;
	}

	/** The number key of an entry or key object (a new number for a key object not seen yet). */
	public Integer getKeyFor(Object entryOrKey) {
		Object key = keyGenerator.getKey(entryOrKey);
		Integer number = numbers.get(key);
		if (number == null) {
			number = Integer.valueOf(numbers.size());
			numbers.put(key, number);
		}
		return number;
	}

	public void add(T entry) {
		add(entry, getKeyFor(entry));
	}

	public void add(T entry, Integer key) {
		List<T> list = entries.get(key);
		if (list == null) {
			list = new ArrayList<T>();
			entries.put(key, list);
		}
		list.add(entry);
		count++;
	}

	/** The entries under the key (an empty list when none). */
	public List<T> get(Integer key) {
		List<T> list = entries.get(key);
		return list == null ? Collections.<T> emptyList() : list;
	}

	public List<T> asList() {
		List<T> result = new ArrayList<T>(count);
		for (List<T> list : entries.values())
			result.addAll(list);
		return result;
	}

	public int getCount() {
		return count;
	}
}
