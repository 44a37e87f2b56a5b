package com.ibm.etools.emf.ref;

/** Own library (the reflective model library, com.ibm.etools.emf): a reference feature with its other end. */
public interface RefReference extends RefStructuralFeature {
	/** The reference of the other end, or null. */
	RefReference refOtherEnd();
	void refSetOtherEnd(RefReference otherEnd);
}
