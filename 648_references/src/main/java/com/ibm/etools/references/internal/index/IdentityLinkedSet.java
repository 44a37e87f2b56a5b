package com.ibm.etools.references.internal.index;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A set comparing its members by identity and keeping the order they were added in.
 */
public class IdentityLinkedSet<T> {

	private final IdentityHashMap<T, Boolean> members = new IdentityHashMap<T, Boolean>();

	private final List<T> order = new ArrayList<T>();

	/**
	 * @return <code>true</code> when the object was not in the set yet
	 */
	public boolean add(T o) {
		if (members.put(o, Boolean.TRUE) == null) {
			order.add(o);
			return true;
		}
		return false;
	}

	public boolean contains(Object o) {
		return members.containsKey(o);
	}

	public int size() {
		return order.size();
	}

	/**
	 * @return the members in the order they were added
	 */
	public List<T> getList() {
		return order;
	}
}
