package com.ibm.etools.emf.ref;

import java.util.List;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): an enumeration type and its literals.
 */
public interface RefEnum {

	/** The literal of that value, or null. */
	RefEnumLiteral refLiteralFor(int value);

	/** The literal of that name, or null. */
	RefEnumLiteral refLiteralFor(String name);

	List refLiterals();
}
