package com.ibm.etools.emf.ref.impl;

import java.util.Hashtable;

import com.ibm.etools.emf.ref.Extent;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): an index of the objects of an extent
 * by a key that subclasses compute from each object.
 */
public class KeyImpl {

	protected Hashtable t = new Hashtable();
	protected Extent extent;

	public KeyImpl() {
		super();
	}

	public KeyImpl(Extent extent) {
		this();
		this.extent = extent;
	}

	/** Indexes the object under its key; answers the object held before under that key. */
	public Object add(Object value) {
		Object key = getKey(value);
		return key == null ? null : t.put(key, value);
	}

	/** The key of an object (the object itself here). */
	public Object getKey(Object value) {
		return value;
	}

	public Object remove(Object value) {
		Object key = getKey(value);
		return key == null ? null : t.remove(key);
	}

	/** The object indexed under the key, or null. */
	public Object get(Object key) {
		return t.get(key);
	}

	public Extent getExtent() {
		return extent;
	}
}
