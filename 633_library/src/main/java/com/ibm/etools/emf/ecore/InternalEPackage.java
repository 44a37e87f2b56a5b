package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.RefObject;

/** Own library (the reflective model library, com.ibm.etools.emf): a package's meta objects by index and by name. */
public interface InternalEPackage {

	RefObject getEMetaObject(int id);

	/** The index of the meta object of that name, or -1. */
	int getEMetaObjectId(String name);

	void addEMetaObject(RefObject metaObject, String name, int id);
}
