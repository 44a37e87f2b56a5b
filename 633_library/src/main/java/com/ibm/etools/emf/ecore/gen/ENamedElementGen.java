package com.ibm.etools.emf.ecore.gen;

import com.ibm.etools.emf.ref.RefObject;

/** Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a named meta object. */
public interface ENamedElementGen extends RefObject {
	String getName();
	void setName(String name);
}
