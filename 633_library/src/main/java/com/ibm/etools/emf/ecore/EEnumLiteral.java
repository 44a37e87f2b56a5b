package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.RefEnumLiteral;

/** Own library (the reflective model library, com.ibm.etools.emf): a literal of an enumeration. */
public interface EEnumLiteral extends ENamedElement, RefEnumLiteral {

	int getValue();

	EEnum getEEnum();
}
