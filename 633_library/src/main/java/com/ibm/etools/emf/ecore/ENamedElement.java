package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ecore.gen.ENamedElementGen;

import com.ibm.etools.emf.ref.RefObject;

/** Own library (the reflective model library, com.ibm.etools.emf): a meta object with a name. */
public interface ENamedElement extends RefObject, ENamedElementGen {

	String getName();

	void setName(String name);
}
