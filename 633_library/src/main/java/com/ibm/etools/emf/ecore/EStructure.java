package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.EList;

/** Own library (the reflective model library, com.ibm.etools.emf): a type with references. */
public interface EStructure {

	/** The references the type declares (a live list). */
	EList getEReferences();
}
