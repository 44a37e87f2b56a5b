package com.ibm.etools.emf.ref;

import java.util.Collection;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): how a model class of a package is
 * instantiated (its index, implementation class and names).
 */
public interface InstantiatorDescriptor {

	int getId();

	Class getInstanceClass();

	Collection getNames();

	/** The meta object this descriptor stands for (a meta class's feature), or null. */
	Object getMetaData();

	Object newInstance() throws InstantiationException, IllegalAccessException;
}
