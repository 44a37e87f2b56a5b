package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ecore.gen.EReferenceGen;
import com.ibm.etools.emf.ref.RefReference;

/** Own library (the reflective model library, com.ibm.etools.emf): a reference to model objects. */
public interface EReference extends EStructuralFeature, EReferenceGen, RefReference {

	boolean isContainment();

	/** The reference of the other end, or null. */
	EReference getEOpposite();

	void setEOpposite(EReference opposite);
}
