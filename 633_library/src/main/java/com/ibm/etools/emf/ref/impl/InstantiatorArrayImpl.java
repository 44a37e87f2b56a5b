package com.ibm.etools.emf.ref.impl;

import com.ibm.etools.emf.ref.InstantiatorCollection;
import com.ibm.etools.emf.ref.InstantiatorDescriptor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.WrappedException;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the instantiator descriptors of a
 * package in an array by index; a subclass makes each on first lookup.
 */
public abstract class InstantiatorArrayImpl implements InstantiatorCollection {

	protected InstantiatorDescriptor[] descriptors;

	protected InstantiatorArrayImpl(int size) {
		descriptors = new InstantiatorDescriptor[size];
	}

	protected InstantiatorDescriptor getDescriptor(int index) {
		return index >= 0 && index < descriptors.length ? descriptors[index] : null;
	}

	public abstract InstantiatorDescriptor lookup(int classID);

	/** The descriptor whose class is the object's class (or the object, when it is a class). */
	public InstantiatorDescriptor lookup(Object object) {
		if (object instanceof String)
			return lookup((String) object);
		for (int i = 0; i < descriptors.length; i++) {
			InstantiatorDescriptor d = lookup(i);
			if (d != null && d.getMetaData() == object)
				return d;
		}
		Class c = object instanceof Class ? (Class) object : object.getClass();
		for (int i = 0; i < descriptors.length; i++) {
			InstantiatorDescriptor d = lookup(i);
			if (d != null && d.getInstanceClass() == c)
				return d;
		}
		return null;
	}

	/** The descriptor known by that name (as "ActionParameter" or "Core.ActionParameter"). */
	public InstantiatorDescriptor lookup(String name) {
		for (int i = 0; i < descriptors.length; i++) {
			InstantiatorDescriptor d = lookup(i);
			if (d != null && (d.getNames().contains(name)
					|| (d.getInstanceClass() != null && d.getInstanceClass().getName().equals(name))))
				return d;
		}
		return null;
	}

	public int getSize() {
		return descriptors.length;
	}

	public void addDescriptor(InstantiatorDescriptor descriptor) {
		int id = descriptor.getId();
		if (id >= descriptors.length) {
			InstantiatorDescriptor[] larger = new InstantiatorDescriptor[id + 1];
			System.arraycopy(descriptors, 0, larger, 0, descriptors.length);
			descriptors = larger;
		}
		if (id >= 0)
			descriptors[id] = descriptor;
	}

	public RefObject getInstance(Class targetClass) {
		try {
			return (RefObject) targetClass.newInstance();
		} catch (Exception e) {
			throw new WrappedException(e);
		}
	}
}
