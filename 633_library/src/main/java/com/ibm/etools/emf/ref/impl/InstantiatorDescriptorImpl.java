package com.ibm.etools.emf.ref.impl;

import java.util.ArrayList;
import java.util.Collection;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;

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
	/** The meta object described, or null. */
	protected Object metaData;

	public InstantiatorDescriptorImpl(int id, Class instanceClass, Collection names) {
		this.id = id;
		this.instanceClass = instanceClass;
		this.names = names != null ? names : new ArrayList();
	}

	/**
	 * As above, for a class held in an Object (null when the index names no class); any other object is
	 * the descriptor's meta data (a generated meta class's feature), which makes no instances.
	 */
	public InstantiatorDescriptorImpl(int id, Object instanceClass, Collection names) {
		this(id, instanceClass instanceof Class ? (Class) instanceClass : null, names);
		if (instanceClass != null && !(instanceClass instanceof Class))
			metaData = instanceClass;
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

	/**
	 * The meta object described: the one given, or else the one instance of the descriptor's class
	 * (a generated meta class), made and initialised on first demand; null when there is no class.
	 */
	public Object getMetaData() {
		if (metaData == null && instanceClass != null) {
			try {
				Object made = newInstance();
				metaData = made; // kept before initInstance, so a lookup during it finds the same object
				if (made instanceof RefObject)
					((RefObject) made).initInstance();
			} catch (InstantiationException e) {
				throw new WrappedException(e);
			} catch (IllegalAccessException e) {
				throw new WrappedException(e);
			}
		}
		return metaData;
	}

	public Object newInstance() throws InstantiationException, IllegalAccessException {
		if (instanceClass == null)
			throw new InstantiationException("No class for index " + id);
		if (collection != null)
			return collection.getInstance(instanceClass);
		return instanceClass.newInstance();
	}
}
