package com.ibm.etools.portlet.personalization.internal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * A Hashtable whose keys() enumerates the keys in the order they were first put (a column's
 * value mappings keep the order the user entered them in).
 */
public class OrderedHashtable extends Hashtable {

	private final List order = new ArrayList();

	public OrderedHashtable() {
		super();
	}

	/** A copy of the given mappings, in their order when they are an OrderedHashtable. */
	public OrderedHashtable(Map mappings) {
		super();
		if (mappings != null) {
			if (mappings instanceof OrderedHashtable) {
				for (Enumeration e = ((OrderedHashtable) mappings).keys(); e.hasMoreElements();) {
					Object key = e.nextElement();
					put(key, mappings.get(key));
				}
			} else
				putAll(mappings);
		}
	}

	public synchronized Object put(Object key, Object value) {
		if (!containsKey(key))
			order.add(key);
		return super.put(key, value);
	}

	public synchronized Object remove(Object key) {
		order.remove(key);
		return super.remove(key);
	}

	public synchronized void clear() {
		order.clear();
		super.clear();
	}

	public synchronized Enumeration keys() {
		return Collections.enumeration(new ArrayList(order));
	}
}
