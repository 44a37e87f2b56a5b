package com.ibm.etools.c;

/**
 * A named type of the C model (a struct, union or other classifier read from C source), as the
 * C importer's options select it.
 */
public interface CClassifier {

	/** The classifier's name in the C source. */
	String getName();
}
