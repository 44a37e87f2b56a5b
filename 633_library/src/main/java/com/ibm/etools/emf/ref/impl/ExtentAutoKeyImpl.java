package com.ibm.etools.emf.ref.impl;

import java.util.Iterator;

import com.ibm.etools.emf.ref.RefBaseObject;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): an extent that finds its objects by
 * their id (refID) as well as by position.
 */
public class ExtentAutoKeyImpl extends ExtentImpl {

	private static final long serialVersionUID = 1L;

	public ExtentAutoKeyImpl() {
		super();
	}

	/** The object of this extent with that id, or null. */
	public Object getObjectByID(String id) {
		if (id == null)
			return null;
		for (Iterator i = iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof RefBaseObject && id.equals(((RefBaseObject) o).refID()))
				return o;
		}
		return null;
	}
}
