package com.ibm.etools.emf.ecore;

/** Own library (the reflective model library, com.ibm.etools.emf): a meta object whose parts are found by name. */
public interface ENamespace {

	/** The part of that name (a feature of a class, a literal of an enumeration), or null. */
	ENamedElement getENamedElement(String name);
}
