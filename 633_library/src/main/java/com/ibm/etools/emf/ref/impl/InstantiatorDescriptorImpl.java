package com.ibm.etools.emf.ref.impl;

import java.util.ArrayList;
import java.util.Collection;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): how one model class of a package is
 * made: its index, implementation class and names.
 */
public class InstantiatorDescriptorImpl implements InstantiatorDescriptor {

	protected int id;
	protected Class instanceClass;
	protected Collection names;
	/** The collection that makes the instances, or null (then the class's no-argument constructor). */
	protected InstantiatorCollection collection;

	public InstantiatorDescriptorImpl(int id, Class instanceClass, Collection names) {
		this.id = id;
		this.instanceClass = instanceClass;
		this.names = names != null ? names : new ArrayList();
	}

	/** As above, for a class held in an Object (null when the index names no class). */
	public InstantiatorDescriptorImpl(int id, Object instanceClass, Collection names) {
		this(id, (Class) instanceClass, names);
	}

	/** A descriptor whose instances the collection makes (its getInstance). */
	public InstantiatorDescriptorImpl(int id, Class instanceClass, InstantiatorCollection collection, Collection names) {
		this(id, instanceClass, names);
		this.collection = collection;
	}

	public int getId() {
		return id;
	}

	public Class getInstanceClass() {
		return instanceClass;
	}

	public Collection getNames() {
		return names;
	}

	public Object newInstance() throws InstantiationException, IllegalAccessException {
		if (instanceClass == null)
			throw new InstantiationException("No class for index " + id);
		if (collection != null)
			return collection.getInstance(instanceClass);
		return instanceClass.newInstance();
	}
}
