package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the instantiator descriptors of a
 * package, by index, object or name.
 */
public interface InstantiatorCollection {

	InstantiatorDescriptor lookup(int classID);

	InstantiatorDescriptor lookup(Object object);

	InstantiatorDescriptor lookup(String name);

	int getSize();

	void addDescriptor(InstantiatorDescriptor descriptor);

	RefObject getInstance(Class targetClass);
}
