package com.ibm.etools.emf.ecore.gen;

import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a feature's
 * multiplicity: lower and upper bound (-1 for unbounded), uniqueness and order of its values.
 */
public interface EMultiplicityGen extends RefObject {
	int getLower();
	void setLower(int lower);
	int getUpper();
	void setUpper(int upper);
	boolean isUnique();
	void setIsUnique(boolean unique);
	boolean isOrdered();
	void setIsOrdered(boolean ordered);
}
