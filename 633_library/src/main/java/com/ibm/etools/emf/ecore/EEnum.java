package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefEnum;

/** Own library (the reflective model library, com.ibm.etools.emf): an enumeration type. */
public interface EEnum extends EClassifier, ENamespace, RefEnum {

	/** The literals (a live list). */
	EList getELiterals();
}
