package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a literal of an enumeration.
 */
public interface RefEnumLiteral {

	int intValue();

	/** The literal's name. */
	String toString();

	RefEnum refEnum();
}
