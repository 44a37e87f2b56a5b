package com.ibm.etools.emf.ecore;

/** Own library (the reflective model library, com.ibm.etools.emf): a reference to model objects. */
public interface EReference extends EStructuralFeature {

	boolean isContainment();

	/** The reference of the other end, or null. */
	EReference getEOpposite();

	void setEOpposite(EReference opposite);
}
