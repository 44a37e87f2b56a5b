package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EMultiplicity;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a feature's multiplicity; by
 * default exactly one value (lower 0, upper 1), unique and unordered.
 */
public class EMultiplicityImpl extends EModelElementImpl implements EMultiplicity {

	protected int lower = 0;
	protected int upper = 1;
	protected boolean unique = true;
	protected boolean ordered;

	public EMultiplicityImpl() {
		super();
	}

	public int getLower() {
		return lower;
	}

	public void setLower(int lower) {
		this.lower = lower;
	}

	public int getUpper() {
		return upper;
	}

	public void setUpper(int upper) {
		this.upper = upper;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setIsUnique(boolean unique) {
		this.unique = unique;
	}

	public boolean isOrdered() {
		return ordered;
	}

	public void setIsOrdered(boolean ordered) {
		this.ordered = ordered;
	}

	public boolean isMany() {
		return upper < 0 || upper > 1;
	}
}
