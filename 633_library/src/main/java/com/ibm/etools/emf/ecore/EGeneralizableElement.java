package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.EList;

/** Own library (the reflective model library, com.ibm.etools.emf): a type with supertypes. */
public interface EGeneralizableElement extends EClassifier {

	/** The direct supertypes (a live list). */
	EList getESuper();
}
