package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.EList;

/** Own library (the reflective model library, com.ibm.etools.emf): a type with attributes. */
public interface EDataStructure {

	/** The attributes the type declares (a live list). */
	EList getEAttributes();
}
